/*
 * Declares what callers may ask of the menu screen. This covers binding rows into view holders,
 * reading categories, items, favorites and campaigns, reading counts, and changing selections and
 * modifiers. It also covers the cart and navigation such as scrolling, dialogs and the keyboard.
 * It extends Startable and menucontract.ItemListener, so implementers take on those contracts as
 * well.
 */
package app.menu2;

import android.widget.ImageView;

import app.ui2.Startable;

import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import app.menu.adapter.MenuItemViewHolder2;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.adapters.ModifierItemViewHolderNew;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.ArrayList;
import java.util.List;

public interface MenuView extends Startable, menucontract.ItemListener {

    void refreshMenu();

    void openUrl(String url);

    ArrayList<MenuCategory> getCategories();

    String getStoreName();

    /**
     * The int here is a view type, unlike most of the other bind methods, which take an adapter
     * position.
     */
    void bindCategory(int viewType, MenuCategoryViewHolder holder, boolean visible);

    void setEmptyVisible(boolean visible);

    void setLoadingVisible(boolean visible);

    void notifyDataChanged();

    MenuCategory getSelectedCategory();

    void selectPage(int biewpagerCategory2);

    MenuCategory getCategoryOf(MenuItem findItem);

    void dismissDialog();

    void onItemClicked(MenuCategory selectedCategory, MenuItem menuItem);

    void showSnackbar(String string);

    void updateSearchState(boolean searching, String filter);

    void onRetry();

    ArrayList<MenuItem> getMenuItems2();

    List<Campaign> getCampaigns();

    ArrayList<MenuItem> getPopularItems();

    /**
     * findItem and findItemByName both take a String named itemId, so only the method name shows
     * which lookup runs.
     */
    MenuItem findItem(String itemId);

    MenuItem findItemByName(String itemId);

    ArrayList<Favorite> getFavorites();

    int getCategoryCount();

    double getTotalPrice();

    void filterByName(String filter);

    int countSelectedModifiers(List<ModifierItem> modifiers);

    void removeFavorite(Favorite favorite);

    int getSelectedIndex();

    void resetScroll();

    int getCurrentPage();

    void clearSelection();

    void hideLoading();

    int getGroupIndex(ModifierGroup modifierGroup);

    MenuItem getSelectedItem();

    void scrollToTop();

    int getCategoryPosition(MenuCategory selectedCategory);

    void setItemEnabled(boolean visible, int productLimit);


    /**
     * onModifierSelected and onModifierDeselected share this parameter list, with the group index
     * before the group and the item position before the item.
     */
    void onModifierSelected(boolean hasComponent, int modifierGroupIndex, ModifierGroup modifierGroup, int position, ModifierItem modifierItem);

    void onIngredientToggled(boolean b, Ingredient singleItem);

    MenuCategory getCategoryAt(int count);

    int getSelectedCount();

    void addToCart(MenuItem menuItem);

    void removeItem(int adapterPosition);

    void setRefreshing(boolean refreshing);

    void showTitle(String name);

    void setSubtitle(String currentLocation);

    /**
     * Returns a list of the same element type it is given, so the result can go straight back into
     * component handling.
     */
    ArrayList<MenuItemComponents> filterComponents(ArrayList<MenuItemComponents> menuItemComponents);

    /**
     * Returns a double for an item and a quantity, the same type as getTotalPrice.
     */
    double getItemPrice(MenuItem item, int qty);

    int getColumnCount();

    boolean isModifierSelected(ModifierGroup modifierGroup, int position);

    void showItemDetails(MenuItem item);

    void setCartBadge(int cartCount);

    /**
     * Unlike the other bind methods, this one takes a category first and the position second.
     */
    void bindItem(MenuCategory category, int position, MenuItemViewHolder2 menuItemViewHolder);

    void onCategoryClicked(int position, MenuCategory category);


    void bindSize(int position, SizeViewHolder sizeViewHolder);

    /**
     * bindModifierItemNew and bindModifierItem bind different holder classes; only
     * bindModifierItem takes a group index, placed before the group.
     */
    void bindModifierItemNew(ModifierGroup modifierGroup, int position, ModifierItemViewHolderNew modifierItemViewHolderNew);

    void showMessage(String message);

    void bindModifierItem(int modifierGroupIndex, ModifierGroup modifierGroup, int position, ModifierItemViewHolder modifierItemViewHolder);

    /**
     * Two index ints come before qty and a boolean. updateModifierItem orders its ints as group,
     * item, qty, level instead.
     */
    void updateModifierQuantity(ModifierGroup modifierGroup, ModifierItem modifierItem, int groupIndex, int itemIndex, int qty, boolean value);

    void updateModifierItem(ModifierItem modifierItem, int groupPosition, int itemPosition, int qty, int level);

    void showCart();

    void bindModifierGroup(int position, ModifierGroupViewHolder modifierGroupViewHolder, boolean enabled);


    void reloadMenu();

    void clearCart();

    int getGroupSize(ModifierGroup modifierGroup);

    void onBackPressed();

    void hideKeyboard();

    /**
     * bindPopular, bindIngredient, bindFavorite, bindCoupon and bindRecent share one shape: an
     * adapter position, then the matching holder.
     */
    void bindPopular(int adapterPosition, MenuPopularViewHolder menuPopularViewHolder);

    void bindIngredient(int adapterPosition, IngredientViewHolder ingredientViewHolder);

    void bindFavorite(int adapterPosition, MenuFavoriteViewHolder menuFavoriteViewHolder);

    void bindCoupon(int adapterPosition, MenuCouponViewHolder menuCouponViewHolder);

    void bindRecent(int adapterPosition, MenuRecentViewHolder menuRecentViewHolder);

    String formatPrice(String s);

    void updateComponent(ComponentModifierItem componentModifierItem, int position, int qty);

    void onModifierDeselected(boolean hasComponent, int modifierGroupIndex, ModifierGroup modifierGroup, int position, ModifierItem modifierItem);

    /**
     * Counts for the cart, items, favorites and recent items are plain ints, like getPopularCount
     * and getSearchedItemsCount below.
     */
    int getCartCount();

    int getItemCount();

    int getFavoriteCount();

    int getRecentCount();


    void loadImage(ImageView imageView);

    void openItem(MenuItem menuItem);

    void selectCategory(MenuCategory menuCategory);

    void selectItem(MenuItem item);


    void addFavorite(MenuItem menuItem);

    void showEmpty();

    void showLoading();

    // Home screen (NewMenuHomePageFragment) calls; MenuPresenter2 already has loadMenu,
    // searchItems, loadRecentItems and findCategoryId.

    void loadMenu();

    void searchItems(String query);

    void loadRecentItems();

    ArrayList<MenuItem> getRecentOrders();

    String findCategoryId(String itemId);

    int getPopularCount();

    int getSearchedItemsCount();

    void updateOrderType();

    void loadDeliveryAddress();

    void fetchNearestStore();

    /**
     * These setters take string ids; selectCategoryById takes the same kind of id as
     * setMenuCategoryId.
     */
    void setMenuCategoryId(String menuCategoryId);

    void setMenuItemId(String menuItemId);

    void setItemHandled(boolean handled);

    void selectCategoryById(String menuCategoryId);

    /** A coupon row was tapped (CouponClickListener); position is the row's adapter position. */
    void onCouponClicked(int position);

}
