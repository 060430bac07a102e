/*
 * Resolves the menu screen's views from a layout that was inflated elsewhere, keeping each in a
 * final field. The lookups are not checked, so an id missing from the layout leaves its field
 * null, and callers must check before use. The only way to build one is bind, which does no
 * inflation.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tomaxburger.android.R;

/** Views of the menu screen's layout (fragment_new_menu.xml), looked up once by id. */
public final class FragmentNewMenuBinding {
    /**
     * Kept as a plain View; the CoordinatorLayout is menuContent.
     */
    public final View root;
    public final CoordinatorLayout menuContent;
    public final AppBarLayout appBar;
    public final LinearLayout collapsibleHeader;
    public final LinearLayout cardPickupContainer;
    public final CardView cardOrderType;
    public final TextView orderType;
    public final TextView branchName;
    public final ViewPager2 sliderViewPager;
    public final LinearLayout searchBox;
    public final ImageView searchIcon;
    public final LinearLayout searchContainer;
    /** The search field; the code names it searchInput and searchField. */
    public final EditText searchInput;
    public final EditText searchField;
    public final ImageView cardClose;
    public final TabLayout tabsLayout;
    /**
     * A separate pager from sliderViewPager, with its own id.
     */
    public final ViewPager2 viewPager;
    public final FrameLayout withSearchLayout;
    public final RecyclerView menuItemsSearchList;
    public final LinearLayout searchEmptyLayout;
    public final TextView searchEmptyText;
    public final TextView searchEmptyTextDesc;
    public final LinearLayout totalContainer;
    public final TextView btnViewBag;
    public final TextView totalPrice;

    private FragmentNewMenuBinding(View view) {
        // Each findViewById below infers its type from the field it is assigned to. A view of a
        // different type throws ClassCastException here.
        root = view;
        menuContent = view.findViewById(R.id.menu_content);
        appBar = view.findViewById(R.id.app_bar);
        collapsibleHeader = view.findViewById(R.id.collapsible_header);
        cardPickupContainer = view.findViewById(R.id.card_pickup_container);
        cardOrderType = view.findViewById(R.id.card_order_type);
        orderType = view.findViewById(R.id.order_type);
        branchName = view.findViewById(R.id.branch_name);
        sliderViewPager = view.findViewById(R.id.slider_view_pager);
        searchBox = view.findViewById(R.id.search_box);
        searchIcon = view.findViewById(R.id.search_icon);
        searchContainer = view.findViewById(R.id.search_container);
        searchInput = view.findViewById(R.id.search_input);
        // Set from searchInput rather than looked up again, so both fields hold the same value,
        // including null.
        searchField = searchInput;
        cardClose = view.findViewById(R.id.card_close);
        tabsLayout = view.findViewById(R.id.tabs_layout);
        viewPager = view.findViewById(R.id.view_pager);
        withSearchLayout = view.findViewById(R.id.with_search_layout);
        menuItemsSearchList = view.findViewById(R.id.menu_items_search_list);
        searchEmptyLayout = view.findViewById(R.id.search_empty_layout);
        searchEmptyText = view.findViewById(R.id.search_empty_text);
        searchEmptyTextDesc = view.findViewById(R.id.search_empty_text_desc);
        totalContainer = view.findViewById(R.id.total_container);
        btnViewBag = view.findViewById(R.id.btn_view_bag);
        totalPrice = view.findViewById(R.id.total_price);
    }

    /**
     * Does not inflate. The view passed in must already contain these ids, and the search for each
     * id includes the view itself.
     */
    public static FragmentNewMenuBinding bind(View view) {
        return new FragmentNewMenuBinding(view);
    }
}
