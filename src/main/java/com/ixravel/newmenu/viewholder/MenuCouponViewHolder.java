/*
 * Holds the views of one coupon row in a RecyclerView list: a container layout plus name and
 * description text views, which ButterKnife fills in the constructor through
 * MenuCouponViewHolder_ViewBinding. The holder also implements the MenuPresenter callback set, but
 * none of those callbacks touch the row's views. The MenuView handed to the constructor is stored
 * in the public presenter field, and no method here reads or changes it afterwards. The name and
 * desc text views are public, and no method in this class writes to them.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.menu2.MenuPresenter;
import app.menu2.MenuView;

public class MenuCouponViewHolder extends RecyclerView.ViewHolder implements MenuPresenter {
    /**
     * The container id resolves from a different R class than the two text ids; the layout
     * inflated into itemView must still contain a ConstraintLayout with that id, or binding fails
     * in the constructor.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;
    @BindView(com.tomaxburger.android.R.id.digital_name)
    public TextView name;
    @BindView(com.tomaxburger.android.R.id.digital_desc)
    public TextView desc;

    /**
     * Assigned once, in the constructor; no override in this class reassigns it.
     */
    public MenuView presenter;


    public MenuCouponViewHolder(MenuView presenter, View itemView) {
        super(itemView);

        // Binding must come first: it assigns container, name and desc, and a required id that is
        // missing from itemView, or a view of another class, throws here before the presenter is
        // stored.
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
    }

    /**
     * This and the other empty overrides below satisfy MenuPresenter with no effect on the row;
     * calling any of them changes no state.
     */
    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showConfirm(String message, String action) {

    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void showLoadingState() {

    }

    @Override
    public void hideLoadingState() {

    }

    @Override
    public void showError(String data) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void logEvent(String event, HashMap<String, String> data, String customValue, double customValueVal) {

    }

    @Override
    public void setPresenter(MenuView object) {
        MenuView newPresenter = (MenuView) object;
    }

    /**
     * Returns the same value for every key, without consulting any translation source.
     */
    @Override
    public String resolveString(String key) {
        return "";
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showPlaceholder() {

    }

    @Override
    public void showMenuItems(ArrayList<MenuItem> items) {

    }

    @Override
    public void showCampaigns(List<Campaign> campaigns) {

    }

    @Override
    public void showFavoriteList(boolean isFavoriteListEmpty, ArrayList<Favorite> favorites) {

    }

    @Override
    public void showFavorites(ArrayList<MenuItem> items) {

    }

    @Override
    public void showCount(int number) {

    }

    @Override
    public void showRecent(ArrayList<MenuItem> items) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showCategory(int categoryPosition, MenuCategory category) {

    }

    @Override
    public void showCategories(boolean showCategoryImages, List<MenuCategory> categoryTree) {

    }

    @Override
    public void showItemInCategory(MenuCategory category, MenuItem item) {

    }

    @Override
    public void showName(String name) {

    }

    @Override
    public void showStatus(boolean isOpen, String status) {

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void showItem(MenuItem item) {

    }

    @Override
    public void showItemImage(MenuItem item, ImageView to) {

    }

    @Override
    public void showItemPrice(MenuItem item) {

    }

    @Override
    public void showItemDetail(MenuItem item) {

    }

    @Override
    public void showCampaign(Campaign campaign) {

    }

    @Override
    public void showCategoryDetail(MenuCategory category) {

    }

    @Override
    public void showComponents(int componentPosition, List<ComponentModifierItem> components, int componentsVisibility) {

    }

    @Override
    public void showModifiers(int componentPosition, List<ComponentModifierItem> modifiers, int modifiersVisibility, int componentRequiredSelections) {

    }

    @Override
    public void onItemSelected(MenuCategory category, MenuItem item) {

    }

    @Override
    public void setFavoriteState(boolean state, int componentPosition) {

    }

    @Override
    public void showPair(String name, String posName) {

    }
}
