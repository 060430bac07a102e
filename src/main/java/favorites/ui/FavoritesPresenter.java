/*
 * Contract for a favorites-list presenter: it loads and paginates the user's favorites, filters
 * them by a search query, removes entries, binds rows to view holders and loads item details when
 * a row is opened.
 */
package favorites.ui;

import android.widget.ImageView;

import com.ixravel.favorites.FavoriteViewHolder;
import com.ixravel.solosdk.api.models.objects.Favorite;

import java.util.ArrayList;

import app.ui2.Startable;

public interface FavoritesPresenter extends Startable {
    void filterFavorites(String newText);
    void setSearchActive(boolean visibility);
    boolean isSearchActive();
    void loadFavorites(int i);
    int getItemCount();
    void removeFavorite(Favorite favorite);
    void loadItemImage(Favorite favorite, ImageView imageView);
    void bindViewHolder(int i, FavoriteViewHolder holder);
    ArrayList<Favorite> getFavorites();
}
