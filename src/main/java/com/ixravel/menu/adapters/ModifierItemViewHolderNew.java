/*
 * Holds the views of one modifier row: a check mark, name-and-price text, an image and quantity
 * controls. It also keeps the listener, the context and the combo positions in public fields that
 * code outside this class sets. It implements ModifierItemContract, but every contract method has
 * an empty body, and bindData only casts its argument. Row behaviour therefore comes from whoever
 * reads and sets these fields. The constructor binds the views before storing context and
 * listener, and uses the whole row as its tap target.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tomaxburger.android.R;

import menucontract.ItemListener;
import menucontract.ModifierItemContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModifierItemViewHolderNew extends RecyclerView.ViewHolder implements ModifierItemContract {

    @BindView(R.id.check)
    public ImageView check;

    @BindView(R.id.modifierNameAndPrice)
    public TextView modifierNameAndPrice;


    /**
     * The id comes from the payment library's R class, matching the generated binding. The row
     * layout must contain a view with that integer id.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.check_layout)
    public FrameLayout checkLayout;

    /**
     * image also takes its id from the payment library's R class, unlike the other seven bound
     * views.
     */
    @BindView(company.tap.gosellapi.R.id.image)
    public ImageView image;

    @BindView(R.id.quantity)
    public TextView quantity;

    @BindView(R.id.quantityDown)
    public ImageButton quantityDown;

    @BindView(R.id.quantityUp)
    public ImageButton quantityUp;

    @BindView(R.id.quantity_container)
    public ConstraintLayout quantityContainer;

    /**
     * Set only in the constructor and never read in this class.
     */
    public ItemListener listener;

    public Context context;

    /**
     * Never assigned here, so it stays null unless code outside this class sets it.
     */
    public Callback callback;

    /** Where the row sits in a combo (ComboModifiersGroupListAdapter): component, part and group. */
    public int componentPosition;
    public int modifierPosition;
    public int groupPosition;

    /** The row's tap target beside its check: the whole row. */
    public View clickableLayout;


    /**
     * ButterKnife.bind runs first and throws if the row lacks any of the nine bound ids. In that
     * case the context and listener are never stored.
     */
    public ModifierItemViewHolderNew(Context context, ItemListener listener, View view) {
        super(view);
        ButterKnife.bind(this, view);

        this.context = context;
        this.listener = listener;
        // Stores the root view rather than checkLayout, so a click listener attached to
        // clickableLayout fires for taps anywhere on the row.
        this.clickableLayout = view;
    }

    @Override
    public void bindData(Object data) {
        // The cast throws ClassCastException for any other object. The result is discarded, so a
        // successful call changes no state.
        ItemListener itemListener = (ItemListener) data;

    }

    /**
     * Like every contract method below, it has an empty body, so calling it changes nothing on
     * screen or in the holder.
     */
    @Override
    public void setupViews() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void showCategory(MenuCategory category) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showCategories(boolean selectFirst, List<MenuCategory> categories) {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showMenuItems(ArrayList<MenuItem> items) {

    }

    @Override
    public void setCategoryAt(int index, MenuCategory category) {

    }

    @Override
    public void onItemSelected(MenuCategory category, MenuItem item) {

    }

    @Override
    public void loadItemImage(MenuItem item, ImageView itemImage) {

    }

    @Override
    public void showItemList(ArrayList<MenuItem> items) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void onItemAdded(MenuCategory category, MenuItem item) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void showStatus(boolean enabled, String storeClosedMessage) {

    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void updateCount(boolean increase, int count) {

    }

    @Override
    public void clearSelection() {

    }

    /**
     * The event and its values are dropped, and nothing is recorded.
     */
    @Override
    public void trackEvent(String action, HashMap<String, String> values, String label, double value) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showItemDetails(MenuItem item) {

    }

    @Override
    public void showCampaigns(List<Campaign> campaigns) {

    }

    @Override
    public void showCampaign(Campaign campaign) {

    }

    @Override
    public void showFavorites(boolean enabled, ArrayList<Favorite> favorites) {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void removeItem(MenuItem item) {

    }

    /**
     * The given list is ignored, and the row keeps showing whatever its views already hold.
     */
    @Override
    public void updateItems(ArrayList<MenuItem> items) {

    }

    /**
     * Declares no methods, so it serves only as the type of the callback field.
     */
    public interface Callback {

    }

}
