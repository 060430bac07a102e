/*
 * Declares what a view for the modifier rows and their screen must answer: setup and refresh,
 * showing a store, categories, menu items, counts, totals, campaigns, favorites, notes and
 * messages, and reacting to item selection, item additions and back presses. The interface fixes
 * only the signatures; the order of calls and what each one shows are left to the implementing
 * view.
 */
package menucontract;

import android.widget.ImageView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * View side of the modifier rows and their screen: what the presenter (an ItemListener) shows on
 * it. bindData hands over the presenter.
 */
public interface ModifierItemContract {

    /**
     * The parameter is an untyped Object, so an implementation must cast it to whatever it
     * expects.
     */
    void bindData(Object data);

    void setupViews();

    void refresh();

    void showCategory(MenuCategory category);

    void showStore(Store store);

    void showTitle(String title);

    void showSubtitle(String subtitle);

    /**
     * The selectFirst flag arrives together with the list, so a single call can both replace the
     * categories and choose one.
     */
    void showCategories(boolean selectFirst, List<MenuCategory> categories);

    void showCount(int count);

    void showMenuItems(ArrayList<MenuItem> items);

    void setCategoryAt(int index, MenuCategory category);

    void onItemSelected(MenuCategory category, MenuItem item);

    void loadItemImage(MenuItem item, ImageView itemImage);

    void showItemList(ArrayList<MenuItem> items);

    void hideLoading();

    void showEmpty();

    void showTotal(double total);

    void onItemAdded(MenuCategory category, MenuItem item);

    void onBackPressed();

    void showStatus(boolean enabled, String storeClosedMessage);

    void showNote(String note);

    /**
     * The direction of the change and a count arrive in one call.
     */
    void updateCount(boolean increase, int count);

    void clearSelection();

    /**
     * An analytics event: an action, a label and a numeric value, plus a map of extra string
     * values.
     */
    void trackEvent(String action, HashMap<String, String> values, String label, double value);

    void showMessage(String message);

    void showItemDetails(MenuItem item);

    void showCampaigns(List<Campaign> campaigns);

    void showCampaign(Campaign campaign);

    void showFavorites(boolean enabled, ArrayList<Favorite> favorites);

    void showDialog(String title, String message);

    void removeItem(MenuItem item);

    void updateItems(ArrayList<MenuItem> items);
}
