/*
 * Presenter behind the favorites screen. It pulls favorites from the API page by page into one
 * list and removes entries remotely, updating the stored favorite ids. It keeps a second, filtered
 * list for search, and binds each row from cached menu-item JSON. The constructor registers it
 * with its FavoritesView, and every result goes back through that view. The searchActive flag
 * decides which of the two lists the counting, binding and refreshing methods read.
 */
package favorites.ui;

import android.util.Pair;
import android.widget.ImageView;

import com.ixravel.database.AppDatabase;
import com.ixravel.favorites.FavoriteViewHolder;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import api.ApiClient;
import app.model.records.MenuItemRecord;
import config.ApiConfig;
import common.AppConfig;
import session.AppSession;
import common.FavoriteMapper;

import network.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FavoritesPresenterImpl implements FavoritesPresenter {
    public String locationId;
    /**
     * Full list built up across all fetched pages; it is cleared only when page 1 is loaded again.
     */
    public ArrayList<Favorite> favorites;
    /**
     * Replaced by a new list on each filterFavorites call; row positions index into it while
     * searchActive is true.
     */
    public ArrayList<Favorite> filteredFavorites;
    public final FavoritesView view;
    /**
     * Holds the last image view passed to loadItemImage.
     */
    public ImageView imageView;
    /**
     * listPrice, selectedItem and locationId are overwritten by each bindViewHolder call, so they
     * reflect the most recently bound row.
     */
    public double listPrice;
    public MenuItem selectedItem;
    public boolean searchActive;
    public String searchQuery;

    public FavoritesPresenterImpl(FavoritesView view) {
        this.view = view;
        this.favorites = new ArrayList<>();
        this.filteredFavorites = new ArrayList<>();
        this.selectedItem = new MenuItem();
        this.listPrice = 0.0;
        this.locationId = null;
        // Hands this presenter to the view so the view can call back into it.
        this.view.setPresenter(this);
    }

    /**
     * Gives static access to a presenter's view.
     */
    public static FavoritesView getView(FavoritesPresenterImpl presenter) {
        return presenter.view;
    }

    @Override
    public void loadFavorites(int lastPage) {
        // Pages are requested one at a time: each successful response triggers the request for the
        // next page, so the view is updated only once, after the last page.
        ApiClient.getInstance().fetchFavorites(
                AppConfig.INSTANCE.getUser().getId(),
                String.valueOf(lastPage),
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            Pagination pagination = Pagination.parse(jsonObject);

                            // Page 1 starts a fresh load, so older entries are dropped. Later
                            // pages append to what is already there.
                            if (lastPage == 1) {
                                FavoritesPresenterImpl.this.favorites.clear();
                            }

                            JSONArray dataJA = jsonObject.getJSONArray("data");

                            for (int i = 0; i < dataJA.length(); i++) {
                                JSONObject favoriteJO = dataJA.getJSONObject(i);
                                Favorite favorite = Favorite.parseFavorites(favoriteJO);
                                FavoritesPresenterImpl.this.favorites.add(favorite);
                            }

                            // For example, with 3 total pages the calls run for pages 1, 2 and 3,
                            // and only the page-3 response shows the combined list.
                            if (lastPage == pagination.getTotalPages()) {
                                FavoritesPresenterImpl.this.view.showFavorites(FavoritesPresenterImpl.this.favorites);
                                return;
                            }
                            FavoritesPresenterImpl.this.loadFavorites(lastPage + 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed page goes to the same handling as a network error.
                            this.onError(e);
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        android.util.Log.e("Favorites", String.valueOf(error));
                        // On failure the view still gets whatever pages were collected before the
                        // error.
                        FavoritesPresenterImpl.this.view.showFavorites(FavoritesPresenterImpl.this.favorites);
                    }
                });
    }

    @Override
    public void removeFavorite(Favorite favorite) {
        ApiClient client = ApiClient.getInstance();
        String userId = AppConfig.INSTANCE.getUser().getId();
        String favoriteId = favorite.getItemId();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The locally stored favorite ids are updated only after the server confirms the
                // removal.
                final Set<String> locationIds = AppSession.getInstance().getFavoriteIds();
                locationIds.remove(favorite.getItemId());
                AppSession.getInstance().saveFavoriteIds(locationIds);
                FavoritesPresenterImpl.this.view.onFavoriteRemoved();
                FavoritesPresenterImpl.this.favorites.remove(favorite);
                // While searching, the filter is re-run with the saved query so the removed entry
                // disappears from the visible results too.
                if (FavoritesPresenterImpl.this.searchActive) {
                    FavoritesPresenterImpl.this.filterFavorites(FavoritesPresenterImpl.this.searchQuery);
                } else {
                    FavoritesPresenterImpl.this.view.showFavorites(FavoritesPresenterImpl.this.favorites);
                }
                FavoritesPresenterImpl.this.view.showMessage(AppSession.getInstance().getTranslation("item_removed_from_favorites"));
            }

            @Override
            public void onError(Object error) {
                android.util.Log.e("Favorites", String.valueOf(error));
                try {
                    // The error body may carry "error" either as an object or as an array; the
                    // first array element's "detail" is used. Any other shape keeps the translated
                    // default message.
                    if (error instanceof JSONObject) {
                        Object errorObject = ((JSONObject) error).get("error");
                        String message = AppSession.getInstance().getTranslation("error_remove_from_favorites");
                        if (errorObject instanceof JSONObject) {
                            message = ((JSONObject) errorObject).getString("detail");
                        } else if (errorObject instanceof JSONArray) {
                            message = ((JSONArray) errorObject).getJSONObject(0).getString("detail");
                        }
                        FavoritesPresenterImpl.this.view.showMessage(message);
                    } else {
                        FavoritesPresenterImpl.this.view.showMessage(AppSession.getInstance().getTranslation("error_remove_from_favorites"));
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // A missing "detail" field falls back to the generic translated message.
                    FavoritesPresenterImpl.this.view.showMessage(AppSession.getInstance().getTranslation("error_remove_from_favorites"));
                }
            }
        };
        client.removeFavorite(userId, favoriteId, callback);
    }

    @Override
    public int getItemCount() {
        // The count must come from the same list that bindViewHolder indexes, or positions would
        // run past the end.
        return this.searchActive ? this.filteredFavorites.size() : this.favorites.size();
    }

    @Override
    public void loadItemImage(Favorite favorite, ImageView imageView) {
        // showProgress is called before the request; the item-details callback is built with this
        // presenter.
        this.imageView = imageView;
        this.view.showProgress();

        // Modifiers and ingredients of the favorite's saved configuration are keyed by id and
        // passed to the callback together with the presenter.
        MenuItem menuItem = FavoriteMapper.toMenuItem(favorite);

        HashMap modifiersMap = new HashMap<>();
        for (ModifierItem modifier : menuItem.getModifierItems()) {
            modifiersMap.put(modifier.getId(), modifier);
        }

        HashMap ingredientsMap = new HashMap<>();
        for (Ingredient ingredient : menuItem.getIngredients()) {
            ingredientsMap.put(ingredient.getId(), ingredient);
        }

        ApiClient client = ApiClient.getInstance();
        String menuId = AppSession.getInstance().getMenuId();
        String menuItemId = String.valueOf(menuItem.getId());
        ItemDetailsCallback callback = new ItemDetailsCallback(this, ingredientsMap, modifiersMap);
        client.fetchMenuItem(menuId, menuItemId, callback);
    }

    @Override
    public void bindViewHolder(int position, FavoriteViewHolder holder) {
        Favorite favorite;
        String itemJson;
        ArrayList<Integer> modifiers = new ArrayList<>();
        AppDatabase db = AppDatabase.getInstance();
        // Only the item id is read here; the favorite passed to the holder is fetched again below
        // from the same list.
        String itemId = this.searchActive ? this.filteredFavorites.get(position).getAttributes().getItemId() : this.favorites.get(position).getAttributes().getItemId();

        // When the configured API key equals this fixed value, the item JSON comes from the view's
        // cache. Otherwise it comes from the local database, with an absent record treated as
        // empty.
        if (ApiConfig.getKey().equalsIgnoreCase("7r5YQwmSgZCtM0ux")) {
            itemJson = this.view.getCachedItemJson(itemId);
        } else {
            MenuItemRecord menuItem = db.itemDao().getById(itemId);
            if (menuItem != null) {
                itemJson = menuItem.json;
            } else {
                itemJson = "";
            }
        }

        // Empty JSON means the item can't be found, so no bind happens and a warning is shown
        // instead.
        if (!itemJson.isEmpty()) {
            try {
                this.selectedItem = new com.google.gson.Gson().fromJson(itemJson, MenuItem.class);
                // Out-of-stock location ids are what go to the holder as the "modifiers" list.
                modifiers.addAll(this.selectedItem.getOutOfStockLocations());
                this.listPrice = this.selectedItem.getListPrice();
                // With no selected store, locationId keeps the value from an earlier bind
                // (initially null), and that value is what getPrice receives.
                if (AppSession.getInstance().getSelectedStore() != null) {
                    this.locationId = AppSession.getInstance().getSelectedStore().getId();
                }

                if (this.searchActive) {
                    favorite = this.filteredFavorites.get(position);
                    double listPrice = this.listPrice;
                    String s = this.locationId;
                    holder.bind(favorite, modifiers, listPrice, this.selectedItem.getPrice(s));
                } else {
                    favorite = this.favorites.get(position);
                    double listPrice = this.listPrice;
                    String s = this.locationId;
                    holder.bind(favorite, modifiers, listPrice, this.selectedItem.getPrice(s));
                }

            } catch (Exception exception) {
                exception.printStackTrace();
                this.listPrice = 0.0;
                this.view.showWarning(AppSession.getInstance().getTranslation("item_no_longer_available"));
            }
        } else {
            this.listPrice = 0.0;
            this.view.showWarning(AppSession.getInstance().getTranslation("item_no_longer_available"));
        }
    }

    /**
     * Pending favorites are cleared before sending and NoOpCallback ignores the outcome, so
     * nothing here resends them.
     * Called once a customer is signed in (SignInPresenterImpl).
     */
    public static void syncFavorites() {
        String favoritesXML = AppSession.getInstance().getPendingFavorites();
        // Null and empty both mean nothing is pending, so no request is sent.
        if (favoritesXML != null && !favoritesXML.isEmpty()) {
            AppSession.getInstance().clearPendingFavorites();
            ApiClient.getInstance().addFavorites(favoritesXML, new NoOpCallback());
        }
    }

    // Returns the key whose item set contains the given item id, or "" if none does.
    public final String getCategoryForItem(String itemId) {
        // Each cache value is a Pair whose second element is a Set of item ids; null values are
        // skipped. When several sets contain the id, the first key in the map's iteration order
        // wins.
        for (String category : AppSession.getInstance().getCategoryCache().keySet()) {
            if (AppSession.getInstance().getCategoryCache().get(category) != null
                    && ((Set) ((Pair) AppSession.getInstance().getCategoryCache().get(category)).second).contains(itemId)) {
                return category;
            }
        }
        return "";
    }

    @Override
    public ArrayList<Favorite> getFavorites() {
        return this.favorites;
    }

    @Override
    public void start() {
        // Views are set up first, then fonts, then translations.
        this.view.setupViews();
        this.view.setupFonts();
        this.view.setupTranslations();
    }

    @Override
    public void filterFavorites(String favoriteName) {
        this.filteredFavorites = new ArrayList<>();
        this.searchQuery = favoriteName;
        int favoritesCount = this.favorites.size();
        // Matching is a case-insensitive substring test on the name: "piz" matches "Pepperoni
        // Pizza". An empty query leaves the filtered list empty and does not update the view.
        if (!favoriteName.isEmpty()) {
            for (int i = 0; i < favoritesCount; ++i) {
                if (this.favorites.get(i).getAttributes().getName().toLowerCase().contains(favoriteName.toLowerCase())) {
                    this.filteredFavorites.add(this.favorites.get(i));
                }
            }
            this.view.showFilteredFavorites(this.filteredFavorites);
        }
    }

    @Override
    public void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
    }

    @Override
    public boolean isSearchActive() {
        return this.searchActive;
    }
}
