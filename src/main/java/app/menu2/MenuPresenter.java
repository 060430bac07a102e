/*
 * Declares the display calls a menu screen receives: messages, loading and empty states, the
 * store, categories, items, campaigns, favorites, recent items, and modifier or component pickers.
 * It extends BaseView typed with MenuView. It declares no state, and implementations decide how
 * each call is rendered.
 */
package app.menu2;

import android.widget.ImageView;

import app.ui2.BaseView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

public interface MenuPresenter extends BaseView<MenuView> {


    void showWarning(String ex);

    void showName(String name);

    void showCategory(int count, MenuCategory menuCategory);

    void showPair(String image, String name);

    void showError(String string);

    void showLoadingState();

    void hideLoadingState();

    void showCount(int size);

    void showStore(Store store);


    void showItemImage(MenuItem item, ImageView v);

    void showItemDetail(MenuItem item);

    void showCampaign(Campaign campaign);

    void showCampaigns(List<Campaign> list);

    void showPlaceholder();

    void showFavorites(ArrayList<MenuItem> menuItems);

    void showItem(MenuItem menuItem);

    void showItemInCategory(MenuCategory category, MenuItem menuItem);

    void showTotal(double position);

    void showMenuItems(ArrayList<MenuItem> menuItems);

    void showCategories(boolean animate, List<MenuCategory> categories);

    /**
     * selectedIndex and lastclickedCategory are both ints on either side of the list, so swapping
     * them still compiles.
     */
    void showComponents(int selectedIndex, List<ComponentModifierItem> items, int lastclickedCategory);

    void showCategoryDetail(MenuCategory selectedCategory);

    void showFavoriteList(boolean animated, ArrayList<Favorite> favoriteList);


    void showItemPrice(MenuItem menuItem);

    void showRecent(ArrayList<MenuItem> menuItems);

    String resolveString(String todo);

    /**
     * Three ints surround the list, with index before it and count then selectedIndex after it, so
     * the argument order must be checked by hand.
     */
    void showModifiers(int index, List<ComponentModifierItem> componentModifierItems, int count, int selectedIndex);

    void showEmptyState();

    void showStatus(boolean show, String message);

    void setFavoriteState(boolean favorite, int position);

    void onItemSelected(MenuCategory category, MenuItem item);

    void showConfirm(String title, String message);

    void onLoaded();

}
