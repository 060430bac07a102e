/*
 * Finds the order type screen's views once and keeps them in public final fields, so a fragment
 * calls inflate and then reads fields instead of calling findViewById itself. The private
 * constructor runs every lookup against the root it is given. It hands the curbside car row to
 * LayoutCurbsideCarBinding.bind, which finds that row's own children. No lookup is checked, so a
 * field whose id is absent from the tree stays null rather than failing here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tomaxburger.android.R;

/** Views of fragment_order_type.xml, looked up once by id. */
public final class FragmentOrderTypeBinding {
    /**
     * Whatever inflate got back from LayoutInflater; every other field is searched for beneath it.
     */
    public final View root;
    public final LinearLayout typesContainer;
    public final View slidingPanel;
    public final View orderTypeContainer;
    public final TextView orderTypeLabel;
    public final TextView orderTypeLocation;
    public final View orderTypeNoteContainer;
    public final TextView orderTypeNoteLabel;
    public final TextView orderTypeNote;
    public final ImageView location;
    public final View deliveryContainer;
    public final View nonCurbsideLayout;
    public final View curbsideLayout;
    public final LayoutCurbsideCarBinding curbsideOrderType;
    public final View addressesShimmer;
    public final View emptyAddresses;
    public final TextView emptyAddressesTitle;
    public final TextView emptyAddressesSubtitle;
    public final TextView emptyAddressesMessage;
    public final MaterialButton emptyAdd;
    public final View nestedScrollView;
    public final TextView bookmarkedAddressesLabel;
    public final RecyclerView bookmarkedAddressesRecyclerView;
    public final TextView otherAddressesLabel;
    public final RecyclerView otherAddressesRecyclerView;
    public final MaterialButton add;
    public final RecyclerView storesRecyclerView;
    public final MaterialButton confirm;

    /**
     * Fields declared as View accept any view class. Fields typed TextView, ImageView,
     * LinearLayout, RecyclerView or MaterialButton get an implicit cast from the generic
     * findViewById, which throws ClassCastException if the layout puts another class under that
     * id.
     */
    private FragmentOrderTypeBinding(View root) {
        this.root = root;
        typesContainer = root.findViewById(R.id.types_container);
        slidingPanel = root.findViewById(R.id.sliding_panel);
        orderTypeContainer = root.findViewById(R.id.order_type_container);
        orderTypeLabel = root.findViewById(R.id.order_type_label);
        orderTypeLocation = root.findViewById(R.id.order_type_location);
        orderTypeNoteContainer = root.findViewById(R.id.order_type_note_container);
        orderTypeNoteLabel = root.findViewById(R.id.order_type_note_label);
        orderTypeNote = root.findViewById(R.id.order_type_note);
        location = root.findViewById(R.id.location);
        deliveryContainer = root.findViewById(R.id.delivery_container);
        nonCurbsideLayout = root.findViewById(R.id.non_curbside_layout);
        curbsideLayout = root.findViewById(R.id.curbside_layout);
        // If curbside_order_type is absent, bind receives null and its constructor throws
        // NullPointerException on its first lookup, so unlike the other fields this one never ends
        // up null.
        curbsideOrderType = LayoutCurbsideCarBinding.bind(root.findViewById(R.id.curbside_order_type));
        addressesShimmer = root.findViewById(R.id.addresses_shimmer);
        emptyAddresses = root.findViewById(R.id.empty_addresses);
        emptyAddressesTitle = root.findViewById(R.id.empty_addresses_title);
        emptyAddressesSubtitle = root.findViewById(R.id.empty_addresses_subtitle);
        emptyAddressesMessage = root.findViewById(R.id.empty_addresses_message);
        emptyAdd = root.findViewById(R.id.empty_add);
        nestedScrollView = root.findViewById(R.id.nested_scroll_view);
        bookmarkedAddressesLabel = root.findViewById(R.id.bookmarked_addresses_label);
        bookmarkedAddressesRecyclerView = root.findViewById(R.id.bookmarked_addresses_recycler_view);
        otherAddressesLabel = root.findViewById(R.id.other_addresses_label);
        otherAddressesRecyclerView = root.findViewById(R.id.other_addresses_recycler_view);
        add = root.findViewById(R.id.add);
        storesRecyclerView = root.findViewById(R.id.stores_recycler_view);
        confirm = root.findViewById(R.id.confirm);
    }

    /**
     * attachToParent goes straight to LayoutInflater. When it is true and parent is non-null,
     * inflate returns parent, so root becomes the parent and every lookup searches the parent's
     * whole tree. When it is false, root is the layout's own top view.
     */
    public static FragmentOrderTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_order_type, parent, attachToParent);
        return new FragmentOrderTypeBinding(view);
    }
}
