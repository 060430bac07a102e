/*
 * Callbacks the favorites presenter drives: progress and message display, refreshing the full or
 * filtered list, opening an item dialog, and supplying cached item JSON by id.
 */
package favorites.ui;

import android.widget.ImageView;

import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

import app.ui2.BaseView;

public interface FavoritesView extends BaseView<FavoritesPresenter> {
    void hideProgress();
    void onFavoriteRemoved();
    void showFavorites(ArrayList<Favorite> favorites);
    void showFilteredFavorites(ArrayList<Favorite> favorites);
    void showItemDialog(MenuItem menuItem, ImageView imageView);
    void showMessage(String message);
    void showProgress();
    String getCachedItemJson(String itemId);
    void showWarning(String warning);
    void showTitledMessage(String title, String message);
}
