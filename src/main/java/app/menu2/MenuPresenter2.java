/*
 * Presenter behind the menu screens. It loads the menu either from the local database (when the
 * stored copy is fresh) or from the network, stores parsed categories, items, modifier groups,
 * modifiers, ingredients and allergens in AppDatabase, and pushes lists to the view held in the
 * view field. It also fetches favorites, best sellers, recent items, campaigns, store status and
 * addresses through ApiClient callbacks, and narrows each list by AppSession's location id. The
 * item screen works on the shared selectedItem: updateSearchState or findItemByName rebuild an
 * item's sizes, groups, ingredients and allergens from the database and apply defaults and
 * visibility rules. The binders and click handlers then mutate that item, and getItemPrice
 * reprices it and pushes the total. Most state sits in public mutable fields that UI calls,
 * background executors and network callbacks all read and replace, so binders see whatever the
 * last load or selection left there.
 */
package app.menu2;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.database.AppDatabase;
import com.ixravel.menu.viewholders.IngredientCheckClickListener;
import com.ixravel.menu.viewholders.IngredientContainerClickListener;
import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import app.menu.adapter.MenuItemViewHolder2;
import com.ixravel.menu.viewholders.ModifierCheckClickListener;
import com.ixravel.menu.viewholders.ModifierClickableClickListener;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemNewCheckClickListener;
import com.ixravel.menu.viewholders.ModifierItemNewClickableClickListener;
import com.ixravel.menu.viewholders.ModifierItemNewDownClickListener;
import com.ixravel.menu.viewholders.ModifierItemNewUpClickListener;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.adapters.ModifierItemViewHolderNew;
import com.ixravel.menu.viewholders.ModifierMinusClickListener;
import com.ixravel.menu.viewholders.ModifierPlusClickListener;
import com.ixravel.menu.viewholders.SizeCheckClickListener;
import com.ixravel.menu.viewholders.SizeContainerClickListener;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.AllergenCdn;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.CustomFieldObject;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuCategoryItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;
import com.ixravel.solosdk.api.models.requestbodies.AddFavoriteItemBody;
import com.tomaxburger.android.R;

import app.model.records.AllergenRecord;
import app.model.records.CategoryRecord;
import app.model.records.IngredientRecord;
import app.model.records.MenuItemRecord;
import app.model.records.ModifierGroupRecord;
import app.model.records.ModifierItemRecord;
import app.menu.adapter.CouponClickListener;
import app.ui2.BaseView;

import common.AppConfig;
import session.AppSession;
import common.FavoriteMapper;
import utils.LocaleManager;
import common.PriceFormatter;


import network.ApiCallback;
import config.ApiConfig;

import api.ApiClient;


import listeners.CategoryClickListener;
import listeners.CategoryImageListener;
import listeners.IngredientImageListener;

import adapters.ModifierAdapter;

import sorting.CategorySorter;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MenuPresenter2 implements MenuView {
    /**
     * The view this presenter drives. The constructor casts the BaseView it receives to
     * MenuPresenter and registers itself back as that view's presenter.
     */
    public MenuPresenter view;

    /**
     * Categories built by the last load, from the database or the network, each with its menu
     * items already set. Location filtering is applied when they are read, through
     * filterCategoriesByLocation, not when they are stored.
     */
    public List<MenuCategory> categories = new ArrayList<>();

    /**
     * A copy of the non-empty stored categories, sorted with CategoryAttributeOrder. Only the
     * database branch of loadMenu fills it, and that branch shows this list rather than
     * categories.
     */
    public ArrayList<MenuCategory> visibleCategories = new ArrayList<>();

    /**
     * Search results from searchItems. bindItem reads from this list when it is given no category,
     * getItemCount reports its size, and clearSelection empties it.
     */
    public ArrayList<MenuItem> menuItems = new ArrayList<>();

    /**
     * Guard for reloadMenu. It starts true, so a reload is refused until a load from the database
     * branch of loadMenu or from applyMenuCategories has finished and set it false.
     */
    public boolean reloadPending = true;

    /**
     * Categories fetched by reloadMenu, after store filtering and sorting. Their items are then
     * requested one category at a time.
     */
    public ArrayList<MenuCategory> remoteCategories = new ArrayList<>();

    /**
     * reloadMenu sets this to 0 before it starts the per-category item fetches.
     */
    public int loadCounter = 0;

    /**
     * Category the item screen belongs to. It starts as an empty MenuCategory rather than null, so
     * the null checks in loadCategory and filterByName only pass if something assigns null to it.
     */
    public MenuCategory selectedCategory = new MenuCategory();

    /**
     * The item being viewed or edited. Pricing, visibility rules, binders and cart calls all read
     * and mutate this one object. updateSearchState replaces it from a background thread.
     */
    public MenuItem selectedItem = new MenuItem();

    /**
     * Scratch field. The location filters and the binders overwrite it with the item parsed from
     * storage, and read only its excluded locations, out-of-stock locations and prices.
     */
    public MenuItem parsedItem = new MenuItem();

    /**
     * Image view set by loadImage. onRetry hands it to showItemImage once and then clears it; when
     * it is null, showItemDetail is called instead.
     */
    public ImageView pendingImage = null;

    /**
     * Best sellers loaded by resetScroll. filteredPopularItems holds the subset that is allowed at
     * the current location.
     */
    public ArrayList<MenuItem> popularItems = new ArrayList<>();
    /**
     * Recent items loaded by loadRecentItems. filteredRecentItems holds the subset that is allowed
     * at the current location.
     */
    public ArrayList<MenuItem> recentItems = new ArrayList<>();
    /**
     * Campaigns loaded by scrollToTop. When promotions are included in the response, the list
     * keeps only campaigns with a promotion that suits the order type.
     */
    public List<Campaign> campaigns = new ArrayList<>();
    /**
     * Output list reused by filterFavoritesByLocation. It is cleared and refilled only when a
     * location id is set; otherwise it keeps its last contents.
     */
    public ArrayList<Favorite> filteredFavorites = new ArrayList<>();
    public ArrayList<MenuItem> filteredPopularItems = new ArrayList<>();
    public ArrayList<MenuItem> filteredRecentItems = new ArrayList<>();
    /**
     * Favorite pages collect here across the recursive setItemEnabled calls. After the last page
     * they move into favorites and this list is emptied.
     */
    public ArrayList<Favorite> remoteFavorites = new ArrayList<>();
    /**
     * Store id written by the popular, recent and favorite binders just before they price an item
     * for that store.
     */
    public String locationId = null;
    /**
     * Set through setSubtitle and returned by getStoreName. findItem treats it as the id of the
     * combo option whose component choices it copies.
     */
    public String selectedComboId = "";
    /**
     * Favorites as last fully loaded by setItemEnabled, kept unfiltered. getFavorites and the
     * favorite count narrow it by location on each read.
     */
    public ArrayList<Favorite> favorites = new ArrayList<>();
    /**
     * Index into selectedItem.combo used by updateModifierItem, updateModifierQuantity and
     * updateComponent. It is set by setCartBadge and addToCart.
     */
    public int comboIndex = 0;
    /**
     * When true, filterComponents keeps an existing selection in each component instead of forcing
     * its first item on.
     */
    public boolean preselectFirst = false;
    /**
     * Maps a component id to the index of its selected item. filterComponents fills it,
     * updateComponent uses it to clear the previous choice, and updateSearchState clears it before
     * combo preselection.
     */
    public HashMap<String, Integer> selectedComponentIndexes = new HashMap<>();
    /**
     * loadMenuFromNetwork starts a network load only while this is at most 3. applyMenuCategories
     * resets it to 0 when a menu has been applied.
     */
    public int retryCount = 0;

    /**
     * Loads the menu from the database when the stored copy is fresh, and shows it. Otherwise it
     * empties the menu tables and loads from the network.
     */
    @Override
    public void loadMenu() {
        categories.clear();
        AppDatabase db = AppDatabase.getInstance();
        boolean hasStore = AppSession.get().getStore() != null;
        // The cached menu is reused for five minutes after it was stored
        if (db.categoryDao().hasCached()
                && new Date().getTime() - AppSession.get().preferences.getLong("MenuCached", 0L) < 300000L) {
            // Each stored category is decoded with Gson and given its items. When a store is set,
            // a category that excludes that store gets an empty item list here.
            for (CategoryRecord record : db.categoryDao().getAll()) {
                MenuCategory category = new Gson().fromJson(record.json, MenuCategory.class);
                category.setMenuItems(getCategoryItems(hasStore, category, db));
                categories.add(category);
            }
            // Non-emptiness is tested with hasStore false. A category excluded at the store is
            // therefore kept as long as the database holds items for it; only categories with no
            // stored items drop out.
            ArrayList<MenuCategory> nonEmptyCategories = new ArrayList<>();
            for (MenuCategory category : categories) {
                if (getCategoryItems(false, category, db).size() > 0) {
                    nonEmptyCategories.add(category);
                }
            }
            categories = nonEmptyCategories;
            visibleCategories.clear();
            visibleCategories.addAll(nonEmptyCategories);
            // Both lists hold the same categories but are sorted by different comparators.
            // categories feeds getCategories, the binders and the cache built next;
            // visibleCategories is what this branch shows.
            Collections.sort(categories, new CategoryDisplayOrder());
            Collections.sort(visibleCategories, new CategoryAttributeOrder());
            // The category cache maps each location-allowed category id to a pair of the category
            // and the ids of its stored items. loadCategory and addFavorite look up an item's
            // category in it.
            HashMap<String, Pair<MenuCategory, Set<String>>> cacheObject = new HashMap<>();
            for (MenuCategory category : filterCategoriesByLocation(categories)) {
                HashSet<String> menuItemIds = new HashSet<>();
                Iterator<MenuItem> iterator = getCategoryItems(false, category, db).iterator();
                while (iterator.hasNext()) {
                    menuItemIds.add(iterator.next().getId());
                }
                Pair<MenuCategory, Set<String>> pair = new Pair<>(category, menuItemIds);
                cacheObject.put(category.getId(), pair);
            }
            AppSession.get().saveCategoryCache(cacheObject);
            view.showCategories(false, filterCategoriesByLocation(visibleCategories));
            // Clearing the flag lets a later reloadMenu call run.
            reloadPending = false;
        } else {
            // The stored menu is missing or stale. All six menu tables are emptied before the
            // network load, so old rows cannot mix with the new menu.
            db.categoryDao().clear();
            db.itemDao().clear();
            db.modifierGroupDao().clear();
            db.modifierItemDao().clear();
            db.ingredientDao().clear();
            db.allergenDao().clear();
            loadMenuFromNetwork(null, null);
        }
    }

    /**
     * Returns the location-filtered categories. With no location id set, it returns the categories
     * list itself, so callers share that object.
     */
    @Override
    public ArrayList<MenuCategory> getCategories() {
        return filterCategoriesByLocation(categories);
    }

    @Override
    public void setItemEnabled(final boolean refresh, final int page) {
        // Fetches one page of the user's favorites. Pages chain by recursion until page equals the
        // total page count, so a full reload starts with page 1.
        ApiClient.getInstance().fetchFavorites(AppConfig.INSTANCE.getUser().getId(), String.valueOf(page), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jResponse = new JSONObject(response.toString());
                    Pagination pagination = Pagination.parse(jResponse);
                    // Page 1 clears favorites. remoteFavorites is not cleared at this point; it is
                    // emptied only after the last page has moved its contents into favorites.
                    if (page == 1) {
                        favorites.clear();
                    }
                    JSONArray jData = jResponse.getJSONArray("data");
                    // Each favorite's item id is added to the stored favorite id set, which
                    // setRefreshing later consults. This path only adds ids; setRefreshing removes
                    // them on its remove branch.
                    Set<String> favoriteIds = AppSession.get().getFavoriteIds();
                    for (int i = 0; i < jData.length(); i++) {
                        Favorite favorite = Favorite.parseFavorites(jData.getJSONObject(i));
                        remoteFavorites.add(favorite);
                        favoriteIds.add(favorite.getAttributes().getItemId());
                    }
                    AppSession.get().saveFavoriteIds(favoriteIds);
                    // Last page reached: the accumulated list replaces favorites. Example: with 3
                    // total pages, the calls for pages 1 and 2 recurse, and the call for page 3
                    // publishes the list.
                    if (page == pagination.getTotalPages()) {
                        favorites.clear();
                        favorites.addAll(remoteFavorites);
                        remoteFavorites.clear();
                        // Called here to refill filteredFavorites. When a location is set, the
                        // branch below calls it again to produce the list it shows.
                        filterFavoritesByLocation();
                        if (AppSession.getLocationId() == null) {
                            view.showFavoriteList(refresh, favorites);
                        } else {
                            view.showFavoriteList(refresh, filterFavoritesByLocation());
                        }

                    } else {
                        setItemEnabled(refresh, page + 1);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    this.onError(ex);
                }
            }

            // On failure, the favorites already held are shown, filtered by location when a
            // location is set, so the list is not left unset.
            @Override
            public void onError(Object error) {
                Log.e("MenuPresenter2", String.valueOf(error));
                if (AppSession.getLocationId() == null) {
                    view.showFavoriteList(refresh, favorites);
                } else {
                    view.showFavoriteList(refresh, filterFavoritesByLocation());
                }

            }
        });
    }

    /**
     * With a location id set, returns a new list without the categories that exclude that
     * location. With none, it returns the argument cast to ArrayList, so the caller gets the same
     * object and must pass an ArrayList or the cast fails.
     */
    public ArrayList<MenuCategory> filterCategoriesByLocation(List<MenuCategory> categories) {
        if (AppSession.getLocationId() != null) {
            String locationId = AppSession.getLocationId();
            ArrayList<MenuCategory> filtered = new ArrayList<>();
            for (MenuCategory category : categories) {
                if (!category.getExcludedLocations().contains(locationId)) {
                    filtered.add(category);
                }
            }
            return filtered;
        } else {
            return (ArrayList<MenuCategory>) categories;
        }
    }

    /**
     * Keeps the favorites whose item, read through getItemJson, is not excluded at the location. A
     * favorite whose item cannot be found or parsed is dropped.
     */
    public ArrayList<Favorite> filterFavoritesByLocation() {
        if (AppSession.getLocationId() != null) {
            filteredFavorites.clear();
            String locationId = AppSession.getLocationId() != null ? AppSession.getLocationId() : "";
            AppDatabase db = AppDatabase.getInstance();
            for (Favorite favorite : favorites) {
                String itemJson = getItemJson(db, favorite.getAttributes().getItemId());
                if (!itemJson.isEmpty()) {
                    try {
                        parsedItem = new Gson().fromJson(itemJson, MenuItem.class);
                        if ((!parsedItem.getExcludedLocations().contains(locationId))) {
                            filteredFavorites.add(favorite);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return filteredFavorites;
    }

    /**
     * The same location filter as for favorites, applied to popularItems and written into
     * filteredPopularItems. With no location id, it returns the previous filtered list unchanged.
     */
    public ArrayList<MenuItem> filterPopularItemsByLocation() {
        if (AppSession.getLocationId() != null) {
            filteredPopularItems.clear();
            String locationId = AppSession.getLocationId() != null ? AppSession.getLocationId() : "";
            AppDatabase db = AppDatabase.getInstance();
            for (MenuItem menuItem : popularItems) {
                String itemJson = getItemJson(db, menuItem.getId());
                if (!itemJson.isEmpty()) {
                    try {
                        parsedItem = new Gson().fromJson(itemJson, MenuItem.class);
                        if ((!parsedItem.getExcludedLocations().contains(locationId))) {
                            filteredPopularItems.add(menuItem);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return filteredPopularItems;
    }

    /**
     * The same location filter, applied to recentItems and written into filteredRecentItems.
     */
    public ArrayList<MenuItem> filterRecentItemsByLocation() {
        if (AppSession.getLocationId() != null) {
            filteredRecentItems.clear();
            String locationId = AppSession.getLocationId() != null ? AppSession.getLocationId() : "";
            AppDatabase db = AppDatabase.getInstance();
            for (MenuItem menuItem : recentItems) {
                String itemJson = getItemJson(db, menuItem.getId());
                if (!itemJson.isEmpty()) {
                    try {
                        parsedItem = new Gson().fromJson(itemJson, MenuItem.class);
                        if ((!parsedItem.getExcludedLocations().contains(locationId))) {
                            filteredRecentItems.add(menuItem);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return filteredRecentItems;
    }

    /**
     * With a store in the session, reloads that store from the API, saves and shows it, and then
     * checks opening status through dismissDialog. On any failure, the store held before the call
     * is shown and no status check runs.
     */
    @Override
    public void refreshMenu() {
        final Store store = AppSession.get().getStore();
        if (store != null) {
            ApiClient.getInstance().fetchStore(store.getId(), new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    if (response instanceof JSONObject) {
                        try {
                            Store store = Store.parseStore(((JSONObject) response).getJSONObject("data"));
                            AppSession.get().setStore(store);
                            view.showStore(store);
                            dismissDialog();
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            this.onError(ex);
                        }
                    } else {
                        // A response that is not a JSONObject is routed to onError with an empty
                        // message.
                        this.onError("");
                    }

                }

                @Override
                public void onError(Object error) {
                    Log.e("MenuPresenter2", String.valueOf(error));
                    view.showStore(store);
                }
            });
        }

    }

    @Override
    public void searchItems(String query) {
        // Searches items through the API and replaces menuItems with the results.
        final ApiClient client = ApiClient.getInstance();
        final String token = AppSession.get().getToken();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onError(Object error) {
                Log.e("MenuPresenter2", String.valueOf(error));
                // On error, the first category's detail is shown instead. This requires categories
                // to be non-empty.
                view.showCategoryDetail(categories.get(0));
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    JSONArray jData = new JSONObject(response.toString()).getJSONArray("data");
                    // menuItems is cleared only after the response has parsed and its data array
                    // was found, so a malformed response leaves the previous results in place.
                    menuItems.clear();
                    ArrayList<MenuItem> results = new Gson()
                            .fromJson(jData.toString(), new MenuItemSearchToken().getType());
                    for (MenuItem item : results) {
                        // Each result is converted with toCdn for the current location id before
                        // it is listed.
                        item.toCdn(AppSession.getLocationId());
                        menuItems.add(item);
                    }
                    view.showMenuItems(menuItems);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        };
        client.searchItems(query, callback);
    }

    /**
     * Loads best sellers into popularItems. It shows all of them when no location is set, and the
     * location-filtered subset otherwise; parse errors are only printed.
     */
    @Override
    public void resetScroll() {
        final ApiClient client = ApiClient.getInstance();
        final String token = AppSession.get().getToken();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jObject = new JSONObject(response.toString());
                    JSONArray jData = jObject.getJSONArray("data");
                    popularItems.clear();
                    // popularItems is replaced by a new list from Gson, so any reference to the
                    // old list no longer sees updates.
                    popularItems = new Gson().fromJson(jData.toString(), new MenuItemListToken().getType());
                    filterPopularItemsByLocation();
                    if (AppSession.getLocationId() == null) {
                        view.showFavorites(popularItems);
                    } else {
                        view.showFavorites(filteredPopularItems);
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Object error) {
                Log.e("MenuPresenter2", String.valueOf(error));
            }
        };
        client.fetchBestSellers(callback);
    }

    /**
     * Loads recent items into recentItems and shows them the same way as resetScroll shows best
     * sellers: unfiltered without a location, filtered with one.
     */
    @Override
    public void loadRecentItems() {
        ApiClient contentApi = ApiClient.getInstance();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONArray jData = new JSONObject(response.toString()).getJSONArray("data");
                    recentItems.clear();
                    // recentItems is also replaced by a new list here, not refilled in place.
                    recentItems = new Gson().fromJson(jData.toString(), new MenuItemListToken().getType());
                    filterRecentItemsByLocation();
                    if (AppSession.getLocationId() == null) {
                        view.showRecent(recentItems);
                    } else {
                        view.showRecent(filteredRecentItems);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Object error) {
                Log.e("MenuPresenter2", String.valueOf(error));
            }
        };
        contentApi.fetchRecentItems(callback);
    }

    /**
     * Passes the click straight to the view with the position and category unchanged.
     */
    @Override
    public void onCategoryClicked(int position, MenuCategory category) {
        this.view.showCategory(position, category);
    }

    /**
     * Only records the category; nothing is loaded or shown.
     */
    @Override
    public void selectCategory(MenuCategory category) {
        selectedCategory = category;
    }

    /**
     * Only records the item, the same as selectItem.
     */
    @Override
    public void showItemDetails(MenuItem item) {
        selectedItem = item;
    }

    @Override
    public void selectItem(MenuItem item) {
        selectedItem = item;
    }

    @Override
    public MenuItem getSelectedItem() {
        return selectedItem;
    }

    @Override
    public MenuCategory getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    public void dismissDialog() {
        // Without a session store, status is reported as closed with an empty label. With a store,
        // the API is asked whether it is open now, using the current time formatted in UTC as
        // year-month-day hours:minutes; a device at 14:05 in UTC+2 sends 12:05.
        if (AppSession.get().getStore() != null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            df.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            ApiClient.getInstance().checkOpen(AppSession.getLocationId(), df.format(new Date()), new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONObject data = ((JSONObject) response).getJSONObject("data");
                        OrderType orderType = AppSession.get().getOrderType();
                        Store store = Store.parseStore(data);
                        // A delivery order needs the store open for delivery; any other order type
                        // needs it open for pickup.
                        boolean allowOrder = orderType == OrderType.DELIVERY ? store.getAttributes().getOpenDeliver() : store.getAttributes().getOpenPickup();
                        if (allowOrder) {
                            // Open for this order type: the status carries the store hours
                            // formatted by PriceFormatter. Closed: it carries the translated
                            // "closed" text.
                            view.showStatus(true, PriceFormatter.formatStoreHours(store));
                        } else {
                            view.showStatus(false, AppSession.get().translate("closed", "Closed"));
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        this.onError(ex);
                    }

                }

                @Override
                public void onError(Object error) {
                    Log.e("MenuPresenter2", String.valueOf(error));
                    // Any failure, including a parse error, reports the store as closed with an
                    // empty label.
                    view.showStatus(false, "");
                }
            });
        } else {
            this.view.showStatus(false, "");
        }

    }

    /**
     * Checks each visible group against its minimum before adding the item to the cart. If every
     * group passes, onRetry adds it.
     */
    @Override
    public void clearCart() {
        // Groups whose visibility config is currently "hidden" are left out of the minimum check.
        ArrayList<ModifierGroup> visibleGroups = new ArrayList<>();
        for (ModifierGroup group : selectedItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }
            visibleGroups.add(group);
        }
        boolean failed = false;
        for (ModifierGroup group : visibleGroups) {
            int selected = 0;
            for (ModifierItem item : group.getModifierItems()) {
                if (item.getAttributes().isSelected()) {
                    selected = selected + item.getAttributes().getQuantity();
                }
            }
            // Selected quantities are summed, not counted. Example: two selected items at
            // quantities 1 and 2 count as 3, so a minimum of 3 passes. The first failing group
            // shows one warning and stops the loop.
            if (selected < group.getAttributes().getMinimum()) {
                // The placeholders (x) and (y) in the translated text are replaced with the
                // group's minimum and its name.
                view.showWarning(AppSession.get().translate("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)")
                        .replace("(x)", String.valueOf(group.getAttributes().getMinimum()))
                        .replace("(y)", group.getAttributes().getName()));
                failed = true;
                break;
            }
        }
        if (!failed) {
            onRetry();
        }
    }

    /**
     * Replaces the cart entry at index with selectedItem. Unlike clearCart, every group is checked
     * against its minimum here, hidden groups included.
     */
    @Override
    public void selectPage(int index) {
        boolean failed = false;
        for (ModifierGroup group : selectedItem.getModifierGroups()) {
            int selected = 0;
            for (ModifierItem item : group.getModifierItems()) {
                if (item.getAttributes().isSelected()) {
                    selected = selected + item.getAttributes().getQuantity();
                }
            }
            if (selected < group.getAttributes().getMinimum()) {
                view.showWarning(AppSession.get().translate("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)")
                        .replace("(x)", String.valueOf(group.getAttributes().getMinimum()))
                        .replace("(y)", group.getAttributes().getName()));
                failed = true;
                break;
            }
        }
        if (!failed) {
            AppSession session = AppSession.get();
            MenuItem item = selectedItem;
            session.setPromoCode(null);
            // getCartUpdate returns a flag and the cart list. The entry at index is removed and
            // put back as this item only when the flag is false, so a true flag deletes the entry.
            // The list is then written to preferences as JSON.
            Pair pair = session.getCartUpdate(index, item);
            ((ArrayList) pair.second).remove(index);
            if (!(Boolean) pair.first) {
                ((ArrayList) pair.second).add(index, item);
            }
            String cartJson = new Gson().toJson(pair.second);
            session.preferences.edit().putString("CartMenuItems", cartJson).apply();
            view.showEmptyState();
        }
    }

    /**
     * Opens or adds the selected item after making sure a category is known for it.
     */
    public void loadCategory() {
        if (selectedCategory == null) {
            // With no category set, it is looked up in the saved category cache by item id. The
            // loop does not stop at a match, so the last matching entry wins.
            for (String categoryId : AppSession.get().getCategoryCache().keySet()) {
                if (AppSession.get().getCategoryCache().get(categoryId) != null &&
                        ((Set) ((Pair) AppSession.get().getCategoryCache().get(categoryId)).second).contains(selectedItem.getId())) {
                    selectedCategory = (MenuCategory) ((Pair) AppSession.get().getCategoryCache().get(categoryId)).first;
                }
            }
        }
        // Plain items go through updateSearchState with update true, which applies defaults,
        // checks minimums and adds the item to the cart. Items that must be customized, and
        // combos, open the item screen instead, after their category is found in categories if it
        // is still unknown.
        if (!this.selectedItem.isMustBeCustomized() && !this.selectedItem.isCombo) {
            updateSearchState(true, this.selectedItem.getId());
        } else {
            if (selectedCategory == null) {
                categories:
                for (MenuCategory category : categories) {
                    for (MenuItem item : category.getMenuItems()) {
                        if (item.getId().equals(selectedItem.getId())) {
                            selectedCategory = category;
                            break categories;
                        }
                    }
                }
            }
            view.onItemSelected(selectedCategory, selectedItem);
        }
    }

    @Override
    public MenuItem findItem(String id) {
        // Selects the size whose id equals id, ignoring case, and deselects the others. For
        // combos, the components of the option named by selectedComboId are copied and then
        // cleared, and the copy's selections and modifier quantities are applied to the matching
        // components of the option whose id equals id, so choices carry over when the size
        // switches.
        int size = selectedItem.getSizes().getModifierItems().size();
        String selectedCombo = this.selectedComboId;

        int i;
        ArrayList<MenuItemComponents> menuItemComponents;
        String jsonComboComponent = "";
        for (i = 0; i < size; ++i) {
            if (selectedItem.getSizes().getModifierItems().get(i).getId().equalsIgnoreCase(id)) {
                selectedItem.getSizes().getModifierItems().get(i).getAttributes().setSelected(true);
            } else {
                selectedItem.getSizes().getModifierItems().get(i).getAttributes().setSelected(false);
            }
        }
        // clean combo
        if (selectedItem.isCombo) {
            for (int j = 0; j < selectedItem.combo.size(); j++) {
                if (selectedItem.combo.get(j).id.equalsIgnoreCase(selectedCombo)) {
                    // The JSON round trip makes a detached copy of the components before the loops
                    // below clear the originals' selections and quantities.
                    jsonComboComponent = new Gson().toJson(selectedItem.combo.get(j).components);
                    for (int k = 0; k < selectedItem.combo.get(j).components.size(); k++) {
                        for (int l = 0; l < selectedItem.combo.get(j).components.get(k).items.size(); l++) {
                            selectedItem.combo.get(j).components.get(k).items.get(l).selected = false;
                            for (int m = 0; m < selectedItem.combo.get(j).components.get(k).items.get(l).modifierGroups.size(); m++) {
                                for (int n = 0; n < selectedItem.combo.get(j).components.get(k).items.get(l).modifierGroups.get(m).getModifierItems().size(); n++) {
                                    selectedItem.combo.get(j).components.get(k).items.get(l).modifierGroups.get(m).getModifierItems().get(n).selected = false;
                                    selectedItem.combo.get(j).components.get(k).items.get(l).modifierGroups.get(m).getModifierItems().get(n).setQuantity(0);
                                }
                            }
                        }
                    }
                }
            }
        }

        Type type = new MenuItemComponentsListToken().getType();
        menuItemComponents = new Gson().fromJson(jsonComboComponent, type);

        if (selectedItem.isCombo) {
            for (int j = 0; j < selectedItem.combo.size(); j++) {
                if (selectedItem.combo.get(j).id.equalsIgnoreCase(id)) {
                    for (int k = 0; k < selectedItem.combo.get(j).components.size(); k++) {
                        for (int l = 0; l < menuItemComponents.size(); l++) {
                            // find the same component id
                            if (selectedItem.combo.get(j).components.get(k).id.equalsIgnoreCase(menuItemComponents.get(l).id) &&
                                    menuItemComponents.get(l).id.equalsIgnoreCase(selectedItem.combo.get(j).components.get(k).id)) {
                                for (int m = 0; m < selectedItem.combo.get(j).components.get(k).items.size(); m++) {
                                    for (int n = 0; n < menuItemComponents.get(l).items.size(); n++) {

                                        if (menuItemComponents.get(l).items.get(n).id.equalsIgnoreCase(selectedItem.combo.get(j).components.get(k).items.get(m).id)) {
                                            selectedItem.combo.get(j).components.get(k).items.get(m).selected = menuItemComponents.get(l).items.get(n).selected;
                                            for (int o = 0; o < menuItemComponents.get(l).items.get(n).modifierGroups.size(); o++) {
                                                for (int p = 0; p < selectedItem.combo.get(j).components.get(k).items.get(m).modifierGroups.size(); p++) {
                                                    // A lookup failure inside one pair of groups is
                                                    // printed, and the scan goes on with the next pair.
                                                    try {
                                                        if (menuItemComponents.get(l).items.get(n).modifierGroups.get(o).getId().equalsIgnoreCase(selectedItem.combo.get(j).components.get(k).items.get(m).modifierGroups.get(p).getId())) {
                                                            for (int q = 0; q < menuItemComponents.get(l).items.get(n).modifierGroups.get(o).getModifierItems().size(); q++) {
                                                                for (int r = 0; r < selectedItem.combo.get(j).components.get(k).items.get(m).modifierGroups.get(p).getModifierItems().size(); r++) {
                                                                    if (menuItemComponents.get(l).items.get(n).modifierGroups.get(o).getModifierItems().get(q).getId()
                                                                            .equalsIgnoreCase(selectedItem.combo.get(j).components.get(k).items.get(m).modifierGroups.get(p).getModifierItems().get(r).getId())) {
                                                                        selectedItem.combo.get(j).components.get(k).items.get(m).modifierGroups.get(p).getModifierItems().get(r).getAttributes().setSelected(
                                                                                menuItemComponents.get(l).items.get(n).modifierGroups.get(o).getModifierItems().get(q).getAttributes().isSelected());
                                                                        selectedItem.combo.get(j).components.get(k).items.get(m).modifierGroups.get(p).getModifierItems().get(r).getAttributes().setQuantity(
                                                                                menuItemComponents.get(l).items.get(n).modifierGroups.get(o).getModifierItems().get(q).getAttributes().getQuantity());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                }
            }
        }

        return selectedItem;
    }

    /**
     * Selects the size with the given id and deselects the rest. Visibility rules are then rerun,
     * since they can depend on the chosen size, the view is told the item is loaded, and the item
     * is repriced.
     */
    @Override
    public void showSnackbar(final String id) {
        Iterator modifierItems = this.selectedItem.getSizes().getModifierItems().iterator();

        while (modifierItems.hasNext()) {
            ModifierItem item = (ModifierItem) modifierItems.next();
            item.getAttributes().setSelected(item.getId().equals(id));
        }
        updateModifierVisibility();
        view.onLoaded();
        this.getItemPrice(selectedItem, -1);
    }

    /**
     * Recomputes the initial value of visibility configs from the current selections: first for
     * the sizes group, then for each modifier group. Only the first rule of each config is read. A
     * value of "hidden" makes pricing, validation and binding skip the group, and an empty string
     * shows it.
     */
    public void updateModifierVisibility() {

        VisibilityConfig visibilityConfig = selectedItem.getSizes().getAttributes().getVisibilityConfig();

        if (visibilityConfig != null) {
            List<VisibilityConfigRule> rules = visibilityConfig.getRules();
            if (rules != null && rules.size() > 0) {
                VisibilityConfigRule rule = rules.get(0);
                if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                    // only the first group targeted by the rule decides the sizes visibility
                    for (ModifierGroup modifierGroup : selectedItem.getModifierGroups()) {
                        // A sizes rule that names another group shows the sizes when that group
                        // has at least one selected item, and hides them otherwise. A targetIs
                        // other than "selected" leaves the value as it was.
                        if (!(selectedItem.getSizes().getId()).equals(modifierGroup.getId())
                                && (rule.getTargetId()).equals(modifierGroup.getId())) {
                            if ((rule.getTargetIs()) != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                int selectedItems = 0;

                                for (ModifierItem item : modifierGroup.getModifierItems())
                                    if (item.getAttributes().isSelected()) {
                                        selectedItems++;
                                    }

                                VisibilityConfig gvisibilityConfig = selectedItem.getSizes().getAttributes().getVisibilityConfig();

                                if (selectedItems > 0) {
                                    gvisibilityConfig.setInitialValue("");
                                } else {
                                    gvisibilityConfig.setInitialValue("hidden");

                                }
                            }
                            break;
                        }
                    }
                }
            }

        }
        for (ModifierGroup modifierGroup : selectedItem.getModifierGroups()) {

            VisibilityConfig gvisibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
            if (gvisibilityConfig == null) {
                continue;
            }
            List<VisibilityConfigRule> rules = gvisibilityConfig.getRules();
            if (rules == null || rules.size() <= 0) {
                continue;
            }
            VisibilityConfigRule rule = rules.get(0);
            if (rule.getTargetType() == null) {
                continue;
            }
            boolean visible;
            // A group rule that names the sizes group makes the group visible when any size is
            // selected. A targetIs other than "selected" leaves the value as it was.
            if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                if (!(modifierGroup.getId()).equals(selectedItem.getSizes().getId())
                        && (rule.getTargetId()).equals(selectedItem.getSizes().getId())) {
                    if ((rule.getTargetIs()) == null || !rule.getTargetIs().equalsIgnoreCase("selected")) {
                        continue;
                    }
                    int selectedItems = 0;
                    Iterator sizes = selectedItem.getSizes().getModifierItems().iterator();
                    while (sizes.hasNext()) {
                        if (((ModifierItem) sizes.next()).getAttributes().isSelected()) {
                            selectedItems++;
                        }
                    }
                    visible = selectedItems > 0;
                } else {
                    // Otherwise the rule's target is another modifier group. When no such group
                    // exists, or targetIs is not "selected", this group keeps its current value.
                    ModifierGroup targetGroup = null;
                    for (ModifierGroup rModifierGroup : selectedItem.getModifierGroups()) {
                        if (!(modifierGroup.getId()).equals(rModifierGroup.getId())
                                && (rule.getTargetId()).equals(rModifierGroup.getId())) {
                            targetGroup = rModifierGroup;
                            break;
                        }
                    }
                    if (targetGroup == null) {
                        continue;
                    }
                    if ((rule.getTargetIs()) == null || !rule.getTargetIs().equalsIgnoreCase("selected")) {
                        continue;
                    }
                    int selectedItems = 0;

                    for (ModifierItem item : targetGroup.getModifierItems())
                        if (item.getAttributes().isSelected()) {
                            selectedItems++;
                        }

                    visible = selectedItems > 0;
                }
            } else if (rule.getTargetType().equalsIgnoreCase("modifier")) {
                // Modifier rule: collects the selected size (only the first one found) and every
                // selected item of the other groups, then tests the rule's target id against that
                // set.
                Set<String> selectedList = new HashSet<String>();

                Iterator sizes = this.selectedItem.getSizes().getModifierItems().iterator();
                while (sizes.hasNext()) {
                    ModifierItem sizeItem = (ModifierItem) sizes.next();
                    if (sizeItem.getAttributes().isSelected()) {
                        selectedList.add(sizeItem.getId());
                        break;
                    }
                }

                for (ModifierGroup mmodifierGroup : this.selectedItem.getModifierGroups()) {
                    if (!modifierGroup.getId().equals(mmodifierGroup.getId())) {
                        for (ModifierItem mmodifierItem : mmodifierGroup.getModifierItems()) {
                            if (mmodifierItem.getAttributes().isSelected()) {
                                selectedList.add(mmodifierItem.getId());
                            }
                        }
                    }
                }
                // Target not among them: hidden, unless the target id is missing or empty, which
                // leaves the value as it was. Target present: shown only when targetIs is "selected".
                if (rule.getTargetId() == null || !selectedList.contains(rule.getTargetId())) {
                    if (rule.getTargetId() == null || rule.getTargetId().isEmpty()) {
                        continue;
                    }
                    visible = false;
                } else {
                    visible = rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected");
                }
            } else {
                continue;
            }
            // Each case that reaches this point writes its result; the skipped cases leave the
            // previous value untouched.
            modifierGroup.getAttributes().getVisibilityConfig().setInitialValue(visible ? "" : "hidden");
        }
    }

    /**
     * For each visible group, calls setFavoriteState(true, index) when the group has no free
     * allowance or the allowance is used up, and false while selections still fit within it.
     * Example with free count 2: nothing selected gives false; once the selected quantity reaches
     * 2, the call is true.
     */
    @Override
    public void onBackPressed() {
        for (ModifierGroup group : selectedItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }
            // The group's position in the item's group list is used as the view index. Hidden
            // groups are skipped but keep their original position.
            int indexOf = selectedItem.getModifierGroups().indexOf(group);
            if (group.getAttributes().getFreeModifiersCount() == 0) {
                view.setFavoriteState(true, indexOf);
                continue;
            }
            int freeCount = 0;
            for (ModifierItem item : group.getModifierItems()) {
                if (item.getAttributes().isSelected() && group.getAttributes().getFreeModifiersCount() > 0
                        && freeCount < group.getAttributes().getFreeModifiersCount()) {
                    if (freeCount + item.getAttributes().getQuantity() < group.getAttributes().getFreeModifiersCount()) {
                        if (indexOf >= 0) {
                            view.setFavoriteState(false, indexOf);
                        }
                        freeCount = freeCount + item.getAttributes().getQuantity();
                        continue;
                    }
                    if (indexOf >= 0) {
                        view.setFavoriteState(true, indexOf);
                    }
                    freeCount = group.getAttributes().getFreeModifiersCount();
                }
            }
            if (freeCount == 0 && group.getAttributes().getFreeModifiersCount() > 0 && indexOf >= 0
                    && indexOf == selectedItem.getModifierGroups().indexOf(group)) {
                view.setFavoriteState(false, indexOf);
            }
        }
    }

    /**
     * Shows the campaign at selectedIndex. An index at or past the campaign count is ignored.
     */
    @Override
    public void removeItem(int selectedIndex) {
        if (selectedIndex < this.campaigns.size()) {
            view.showCampaign((Campaign) this.campaigns.get(selectedIndex));
        }


    }

    /**
     * Sets selectedCategory to the first location-allowed category that contains an item with this
     * id. When none does, the category is left unchanged.
     */
    @Override
    public void openItem(MenuItem item) {
        boolean found = false;
        for (MenuCategory category : getCategories()) {
            if (found) {
                break;
            }
            for (MenuItem mItem : category.getMenuItems()) {
                if (mItem.getId().equals(item.getId())) {
                    selectedCategory = category;
                    found = true;
                    break;
                }
            }
        }
    }

    /**
     * Records a category that carries only the given id, so later lookups by id can use it.
     */
    @Override
    public void openUrl(String slug) {
        MenuCategory category = new MenuCategory();
        category.setId(slug);
        selectedCategory = category;
    }

    /**
     * Returns the best sellers. When a location is set, the list is filtered again on each call.
     */
    @Override
    public ArrayList<MenuItem> getMenuItems2() {
        if (AppSession.getLocationId() != null) {
            return filterPopularItemsByLocation();
        } else {
            return popularItems;
        }
    }

    /**
     * Returns the recent items, not the best sellers, filtered again on each call when a location
     * is set.
     */
    @Override
    public ArrayList<MenuItem> getPopularItems() {
        if (AppSession.getLocationId() != null) {
            return filterRecentItemsByLocation();
        } else {
            return recentItems;
        }
    }

    @Override
    public int getCategoryCount() {
        // The size of whatever getMenuItems2 returns; both branches give the same count.
        ArrayList<MenuItem> items = this.getMenuItems2();
        if (AppSession.getLocationId() != null) {
            return items.size();
        } else {
            return items.size();
        }
    }

    @Override
    public int getRecentCount() {
        ArrayList<MenuItem> items = getPopularItems();
        if (AppSession.getLocationId() != null) {
            return items.size();
        } else {
            return items.size();
        }
    }

    /**
     * Counts favorites, filtered by location when one is set. The filter runs again on each call.
     */
    @Override
    public int getFavoriteCount() {
        return (AppSession.getLocationId() != null ? filterFavoritesByLocation() : favorites).size();
    }

    /**
     * Number of categories allowed at the current location.
     */
    @Override
    public int getColumnCount() {
        return filterCategoriesByLocation(this.categories).size();
    }

    /**
     * Returns the number of campaigns.
     */
    @Override
    public int getSelectedIndex() {
        return this.campaigns.size();
    }

    @Override
    public List<Campaign> getCampaigns() {
        return this.campaigns;
    }

    /**
     * For a logged-in user with a saved address, refreshes that address from the API, saves it and
     * shows its first line; on failure the saved first line is shown. Otherwise the free-text
     * address is shown, and nothing at all is shown when there is none.
     */
    @Override
    public void loadDeliveryAddress() {
        final Address address = AppSession.get().getAddress();
        if (AppConfig.INSTANCE.isLoggedIn() && address != null) {
            ApiClient applicationApi = ApiClient.getInstance();
            String customerId = AppConfig.INSTANCE.getUser().getId();
            String addressId = address.getId();
            ApiCallback callback = new ApiCallback() {
                @Override
                public void onError(Object error) {
                    Log.e("MenuPresenter2", String.valueOf(error));
                    view.showName(address.getAttributes().getLine1());
                }

                @Override
                public void onSuccess(Object response) {
                    if (response instanceof JSONObject) {
                        try {
                            Address updated = Address.parseAddress(((JSONObject) response).getJSONObject("data"));
                            AppSession.get().setAddress(updated);
                            view.showName(updated.getAttributes().getLine1());
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            this.onError(ex);
                        }
                    } else {
                        this.onError("");
                    }
                }

            };
            applicationApi.fetchAddress(customerId, addressId, callback);
        } else if (AppSession.get().getAddressText() != null) {
            view.showName(AppSession.get().getAddressText());

        }
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Stores the value in selectedComboId, which findItem reads and getStoreName returns.
        this.selectedComboId = subtitle;
    }

    @Override
    public String getStoreName() {
        return selectedComboId;
    }

    /**
     * Sets the flag that filterComponents reads.
     */
    @Override
    public void setEmptyVisible(boolean preselectFirst) {
        this.preselectFirst = preselectFirst;
    }

    @Override
    public ArrayList<MenuItemComponents> filterComponents(
            ArrayList<MenuItemComponents> selectedComponents) {
        // For each component that has items, marks the first item selected and records index 0,
        // unless preselectFirst is on and an item is already selected. In that case the selected
        // item's index is recorded and nothing changes. Example: items [off, on, off] with
        // preselectFirst records 1; without it, item 0 is also switched on and 0 is recorded,
        // while item 1 stays selected. Empty components are skipped.
        for (int i = 0, iSize = selectedComponents.size(); i < iSize; i++) {
            if (!selectedComponents.get(i).items.isEmpty()) {
                if (preselectFirst) {
                    boolean isNoneSelected = true;
                    MenuItemComponents currentComponent = selectedComponents
                            .get(i);
                    ArrayList<ComponentModifierItem> items = selectedComponents
                            .get(i).items;

                    for (int j = 0, jSize = items.size(); j < jSize; j++) {

                        if (items.get(j).selected) {
                            selectedComponentIndexes.put(currentComponent.id, j);
                            isNoneSelected = false;
                            break;
                        }

                    }
                    if (!isNoneSelected) {
                        continue;
                    }
                }
                selectedComponents.get(i).items.get(0).selected = true;
                selectedComponentIndexes.put(selectedComponents.get(i).id, 0);
            }
        }
        return selectedComponents;
    }

    @Override
    public MenuCategory getCategoryAt(int position) {
        // A position past the end returns the last location-allowed category. Null is returned
        // only when categories is empty.
        if (!this.categories.isEmpty()) {
            ArrayList<MenuCategory> categories = this.getCategories();
            return position < categories.size() ? (MenuCategory) categories.get(position)
                    : (MenuCategory) categories.get(categories.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Favorites filtered by location when one is set, otherwise the unfiltered favorites list
     * itself.
     */
    @Override
    public ArrayList<Favorite> getFavorites() {
        if (AppSession.getLocationId() != null) {
            return filterFavoritesByLocation();
        } else {
            return this.favorites;
        }
    }

    /**
     * Searches every stored category for an item whose id equals value, decoding categories and
     * items with Gson.
     */
    @Override
    public void filterByName(String value) {
        AppDatabase db = AppDatabase.getInstance();
        for (CategoryRecord categoryRecord : db.categoryDao().getAll()) {
            MenuCategory category = new Gson().fromJson(categoryRecord.json, MenuCategory.class);
            for (MenuItemRecord itemRecord : db.itemDao().getByCategory(category.getId())) {
                MenuItem item = new Gson().fromJson(itemRecord.json, MenuItem.class);
                // The break leaves only the inner loop, so scanning continues and a match in a
                // later category replaces an earlier one.
                if (item.getId().equals(value)) {
                    selectedCategory = category;
                    selectedItem = item;
                    break;
                }
            }
        }
        // Both fields start non-null, so loadCategory still runs when nothing matched, using the
        // previous selection.
        if (selectedCategory != null && selectedItem != null) {
            loadCategory();
        }
    }

    /**
     * With no forced location and exactly one order type that is not delivery, fetches the first
     * page of stores. If it holds exactly one store, that store becomes the session store, for
     * pickup when pickup is enabled or for dine-in, and the loading state is hidden. With a forced
     * location, the store is cleared and the order type set to NONE.
     */
    @Override
    public void showCart() {
        if (AppSession.get().getConfig().getAttributes().getForceLocation() == 0 &&
                AppSession.get().getConfig().getAttributes().getOrderTypes().size() == 1 && !AppSession.get().getConfig().getAttributes().getOrderTypes().contains(OrderType.DELIVERY)) {
            Log.e("setPreselectedBranch", "sSasaSasaSsa");
            ApiClient storeApi = ApiClient.getInstance();
            ApiCallback callback = new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONObject jResponse = new JSONObject(response.toString());
                        JSONArray jData = jResponse.getJSONArray("data");
                        if (jData.length() == 1) {
                            Store store = Store.parseStore(jData.getJSONObject(0));
                            List included;
                            // Only the first included facility that belongs to the store is
                            // appended to the store's facilities; the loop stops there.
                            if (jResponse.has("included") && !jResponse.isNull("included")) {
                                included = new Gson().fromJson(jResponse.getJSONArray("included").toString(), (new FacilityListToken()).getType());
                                Iterator facilities = included.iterator();

                                while (facilities.hasNext()) {
                                    Facility facility = (Facility) facilities.next();
                                    if (store.getFacilitiesIds().contains(facility.getId())) {
                                        ArrayList<Facility> storeFacilities = new ArrayList(store.getFacilities());
                                        storeFacilities.add(facility);
                                        store.setFacilities(storeFacilities);
                                        break;
                                    }
                                }
                            }

                            // The single configured order type, guaranteed by the size check
                            // above.
                            OrderType orderType = (OrderType) AppSession.get().getConfig().getAttributes().getOrderTypes().iterator().next();
                            if (orderType.equals(OrderType.PICKUP) && store.getAttributes().getPickupEnabled() == 1) {
                                AppSession.get().setStore(store);
                                AppSession.get().setOrderType(orderType);
                                view.hideLoadingState();
                            } else if (orderType.equals(OrderType.DINE_IN)) {
                                AppSession.get().setStore(store);
                                AppSession.get().setOrderType(orderType);
                                view.hideLoadingState();

                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                }

                @Override
                public void onError(Object error2) {
                    Log.e("MenuPresenter2", String.valueOf(error2));
                }
            };
            storeApi.fetchStores("1", callback);
        } else if (AppSession.get().getConfig().getAttributes().getForceLocation() == 1) {
            AppSession.get().setStore(null);
            AppSession.get().setOrderType(OrderType.NONE);
        }
    }

    /**
     * Sets up the view in a fixed order: views first, then fonts, then translations.
     */
    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }


    /**
     * Wires both directions: the presenter keeps the view, and the view receives this presenter.
     * The BaseView must be a MenuPresenter, or the cast throws.
     */
    public MenuPresenter2(BaseView baseView) {
        this.view = (MenuPresenter) baseView;
        this.view.setPresenter(this);
    }

    @Override
    public int getItemCount() {
        return this.menuItems.size();
    }

    /**
     * Returns the category's item count, or the search result count when category is null.
     */
    @Override
    public int getCategoryPosition(MenuCategory category) {
        return category != null ? category.getMenuItems().size() : this.menuItems.size();
    }

    /**
     * Builds a category's items from the ids stored for it, resolving each id's JSON through the
     * view. Ids that resolve to an empty string are skipped.
     */
    public LinkedList<MenuItem> loadCachedItems(MenuCategory category, AppDatabase db) {
        LinkedList<MenuItem> items = new LinkedList<>();
        for (String id : db.itemDao().getIdsByCategory(category.getId())) {
            String itemJson = this.view.resolveString(id);
            if (!itemJson.isEmpty()) {
                MenuItem item = new Gson().fromJson(itemJson, MenuItem.class);
                items.add(item);
            }
        }
        return items;
    }


    /**
     * Returns an empty list when hasStore is true and the category excludes the current store; the
     * store must be set whenever hasStore is true. Items are read from the database unless ApiConfig.getKey()
     * equals the fixed string, in which case they come through loadCachedItems.
     */
    public LinkedList<MenuItem> getCategoryItems(boolean hasStore, MenuCategory category, AppDatabase db) {
        LinkedList<MenuItem> items = new LinkedList<>();
        if (!hasStore || !category.getExcludedLocations().contains(AppSession.get().getStore().getId())) {
            if (!ApiConfig.getKey().equalsIgnoreCase("7r5YQwmSgZCtM0ux")) {
                try {
                    for (MenuItemRecord record : db.itemDao().getByCategory(category.getId())) {
                        MenuItem item = new Gson().fromJson(record.json, MenuItem.class);
                        items.add(item);
                    }
                    return items;
                } catch (Exception ex) {
                    // falls back to the cached item lookup below
                }
            }
            // A failing database read falls through to here. Items added before the failure are
            // discarded and replaced by the result of loadCachedItems.
            items = this.loadCachedItems(category, db);
        }
        return items;
    }

    /**
     * Picks how to load: a network load while retries remain, the stored menu when retries are
     * used up, or an error when there is nothing stored.
     */
    public void loadMenuFromNetwork(String categoryId, String itemId) {
        AppDatabase db = AppDatabase.getInstance();
        // While retryCount is at most 3, the load is handed to MenuCacheLoader on a new
        // single-thread executor. The executor is shut down right after submission, so its thread
        // ends when the task finishes. Past that count, the stored menu is used if one exists;
        // otherwise the no-menu error is shown.
        if (this.retryCount <= 3) {
            ExecutorService loader = Executors.newSingleThreadExecutor();
            loader.execute(new MenuCacheLoader(this, db, categoryId, itemId));
            loader.shutdown();
        } else if (db.categoryDao().hasCached()) {
            this.rebuildMenuFromCache(db, categoryId, itemId);
        } else {
            this.view.showError(AppSession.get().translate(
                    "no_menu_found", "No menu found"
            ));
        }
    }

    /**
     * Parses the full menu response, queues every record for storage, and rebuilds categories,
     * showing them as they are built. All writes run in turn on the calling thread, in submission
     * order (allergens, ingredients, modifier groups, modifiers, then the menu tasks), so the cache
     * is whole when this returns.
     */
    public void cacheMenu(JSONObject response) {
        // hasStore is read once, at the start; a store set while parsing is not taken into
        // account.
        boolean hasStore = AppSession.get().getStore() != null;
        Executor executor = Runnable::run;
        categories.clear();
        AppDatabase db = AppDatabase.getInstance();
        try {
            JSONArray jData = response.getJSONArray("data");
            List<MenuCategoryItem> menuCategoryItems = new Gson()
                    .fromJson(jData.toString(), new CategoryItemListToken().getType());
            // included must be present. A missing key throws JSONException and ends the whole
            // method in the catch below, so later records are not queued and the cache time is not
            // updated.
            JSONObject included = response.getJSONObject("included");

            // An absent or null list in included is treated as empty.
            JSONArray allergensJson = included.has("allergens") && !included.isNull("allergens")
                    ? included.getJSONArray("allergens") : new JSONArray();
            List<AllergenCdn> allergenCdns = new Gson()
                    .fromJson(allergensJson.toString(), new AllergenCdnListToken().getType());
            for (AllergenCdn cdn : allergenCdns) {
                AllergenRecord record = new AllergenRecord();
                record.id = cdn.getId();
                record.remoteId = cdn.getId();
                record.json = new Gson().toJson(cdn);
                executor.execute(() -> db.allergenDao().insert(record));
            }

            JSONArray ingredientsJson = included.has("ingredients") && !included.isNull("ingredients")
                    ? included.getJSONArray("ingredients") : new JSONArray();
            List<IngredientCdn> ingredientCdns = new Gson()
                    .fromJson(ingredientsJson.toString(), new IngredientCdnListToken().getType());
            for (IngredientCdn cdn : ingredientCdns) {
                IngredientRecord record = new IngredientRecord();
                record.id = cdn.getId();
                // Ingredient records keep the attribute id as remoteId. The other tables reuse the
                // entity id for both fields.
                record.remoteId = cdn.getAttributes().getId();
                record.json = new Gson().toJson(cdn);
                executor.execute(new IngredientDbWriter(db, record));
            }

            JSONArray groupsJson = included.has("modifierGroups") && !included.isNull("modifierGroups")
                    ? included.getJSONArray("modifierGroups") : new JSONArray();
            List<ModifierGroupCdn> groupCdns = new Gson()
                    .fromJson(groupsJson.toString(), new ModifierGroupCdnListToken().getType());
            for (ModifierGroupCdn cdn : groupCdns) {
                String label = "";
                // Spaces are stripped before parsing. A value that starts with "[" is left alone.
                // Anything else is parsed as a CustomFieldObject; a parse failure, or an empty
                // field where charAt(0) throws, falls into the hand parser below.
                String customField = cdn.getAttributes().customField.toString().replace(" ", "");
                try {
                    if (!String.valueOf(customField.charAt(0)).equals("[")) {
                        cdn.getAttributes().customFieldObjectMap = new Gson()
                                .fromJson(customField, CustomFieldObject.class);
                    }
                } catch (Exception ex) {
                    // read the "key=value" pairs by hand when the field is not JSON
                    String[] pairs = customField.split(",");
                    // Example: "{label=hot,pattys=2}" splits into "label=hot" and "pattys=2" once
                    // the braces are removed. Pairs without exactly one "=" are skipped, unknown
                    // keys are ignored, and values are written into the existing
                    // customFieldObjectMap.
                    for (int i = 0; i < pairs.length; i++) {
                        String[] keyValue = pairs[i].replace("{", "").replace("}", "").split("=");
                        if (keyValue.length == 2) {
                            if (keyValue[0].equalsIgnoreCase("top_bun")) {
                                cdn.getAttributes().customFieldObjectMap.topBun = keyValue[1];
                            } else if (keyValue[0].equalsIgnoreCase("bottom_bun")) {
                                cdn.getAttributes().customFieldObjectMap.bottomBun = keyValue[1];
                            } else if (keyValue[0].equalsIgnoreCase("is-ingredient")) {
                                cdn.getAttributes().customFieldObjectMap.isIngredient = keyValue[1];
                            } else if (keyValue[0].equalsIgnoreCase("modifier-group")) {
                                cdn.getAttributes().customFieldObjectMap.modifierGroup = keyValue[1];
                            } else if (keyValue[0].equalsIgnoreCase("label")) {
                                cdn.getAttributes().customFieldObjectMap.label = keyValue[1];
                            } else if (keyValue[0].equalsIgnoreCase("category-highlight")) {
                                cdn.getAttributes().customFieldObjectMap.categoryHighlight = keyValue[1]
                                        .equalsIgnoreCase("true");
                            } else if (keyValue[0].equalsIgnoreCase("cannot-switch-meal-sandwich")) {
                                cdn.getAttributes().customFieldObjectMap.isNotItemable = keyValue[1].equalsIgnoreCase("true");
                            } else if (keyValue[0].equalsIgnoreCase("pattys")) {
                                cdn.getAttributes().customFieldObjectMap.patty = keyValue[1];
                            } else if (keyValue[0].equalsIgnoreCase("disable-pos-android")) {
                                cdn.getAttributes().customFieldObjectMap.disablePosAndroid = keyValue[1];
                            } else if (keyValue[0].equalsIgnoreCase("kiosk_address_id")) {
                                cdn.getAttributes().customFieldObjectMap.kioskAddressId = keyValue[1];
                            }
                        }
                    }
                    // Rebuilds the bracketed patty list that the comma split broke apart and, when
                    // the field holds one, overwrites any "pattys" value set above. Worked example:
                    // in "patty=[a,b]"
                    // the index starts on "[", the builder collects "[a,b]", and patty becomes the
                    // JSON array ["a","b"].
                    try {
                        // When "patty=[" is absent, indexOf gives -1 and the index starts at 5.
                        // The builder still collects from there, but the contains check below
                        // discards the result.
                        int index = customField.indexOf("patty=[") + 6;
                        StringBuilder builder = new StringBuilder();
                        for (; index < customField.length(); index++) {
                            builder.append(customField.charAt(index));
                            if (Character.toString(customField.charAt(index)).equalsIgnoreCase("]")) {
                                break;
                            }
                        }
                        String[] patties = builder.toString().replace("[", "").replace("]", "").split(",");
                        ArrayList<String> pattyList = new ArrayList<>();
                        for (int i = 0; i < patties.length; i++) {
                            pattyList.add(patties[i]);
                        }
                        if (customField.contains("patty=[")) {
                            cdn.getAttributes().customFieldObjectMap.patty = new Gson().toJson(pattyList);
                        }
                    } catch (Exception pattyError) {
                        pattyError.printStackTrace();
                    }
                    ex.printStackTrace();
                }
                // The group is typed SIZES when its trimmed, lower-cased code, type or label
                // equals "sizes", and OPTIONS otherwise. Example: a label of " Sizes " gives
                // SIZES.
                String code = cdn.getAttributes().getCode() != null ? cdn.getAttributes().getCode().trim().toLowerCase()
                        : "";
                String groupType = cdn.getAttributes().getType() != null ? cdn.getAttributes().getType().trim().toLowerCase()
                        : "";
                if (cdn.getAttributes().getLabel() != null) {
                    label = cdn.getAttributes().getLabel().trim().toLowerCase();
                }
                cdn.setType(!code.equals("sizes") && !groupType.equals("sizes") && !label.equals("sizes")
                        ? ModifierGroupType.OPTIONS : ModifierGroupType.SIZES);
                ModifierGroupRecord record = new ModifierGroupRecord();
                record.id = cdn.getId();
                record.remoteId = cdn.getId();
                // This stored type value is what updateSearchState and findItemByName compare
                // against to pick out the sizes group.
                record.type = cdn.getType().getValue();
                record.json = new Gson().toJson(cdn);
                executor.execute(() -> db.modifierGroupDao().insert(record));
            }

            JSONArray modifiersJson = included.has("modifiers") && !included.isNull("modifiers")
                    ? included.getJSONArray("modifiers") : new JSONArray();
            List<ModifierItemCdn> modifierCdns = new Gson()
                    .fromJson(modifiersJson.toString(), new ModifierItemCdnListToken().getType());
            for (ModifierItemCdn cdn : modifierCdns) {
                ModifierItemRecord record = new ModifierItemRecord();
                record.id = cdn.getId();
                record.remoteId = cdn.getId();
                record.json = new Gson().toJson(cdn);
                executor.execute(new ModifierDbWriter(db, record));
            }

            // These two lists are shared by all categories and are not reset per category. Each
            // MenuDbSaver call at the end of a category receives every record collected up to that
            // point.
            ArrayList<CategoryRecord> categoryRecords = new ArrayList<>();
            ArrayList<MenuItemRecord> itemRecords = new ArrayList<>();
            for (MenuCategoryItem categoryItem : menuCategoryItems) {
                MenuCategory menuCategory = categoryItem.getAttributes().getMenuCategory();
                LinkedList<MenuItem> enabledItems = new LinkedList<>();
                CategoryRecord categoryRecord = new CategoryRecord();
                categoryRecord.id = categoryItem.getAttributes().getMenuCategory().getId();
                categoryRecord.json = new Gson().toJson(categoryItem.getAttributes().getMenuCategory());
                categoryRecords.add(categoryRecord);
                for (MenuItem item : categoryItem.getAttributes().getMenuItems()) {
                    // Disabled items are still written to the database; only the list shown here
                    // leaves them out.
                    if (item.getEnabled() == 1) {
                        enabledItems.add(item);
                    }
                    String customField = item.customField.toString().replace(" ", "");
                    try {
                        if (!String.valueOf(customField.charAt(0)).equals("[")) {
                            item.customFieldObjectMap = new Gson()
                                    .fromJson(customField, CustomFieldObject.class);
                        }
                    } catch (Exception ex) {
                        // read the "key=value" pairs by hand when the field is not JSON
                        String[] pairs = customField.split(",");
                        for (int i = 0; i < pairs.length; i++) {
                            String[] keyValue = pairs[i].replace("{", "").replace("}", "").split("=");
                            if (keyValue.length == 2) {
                                if (keyValue[0].equalsIgnoreCase("top_bun")) {
                                    item.customFieldObjectMap.topBun = keyValue[1];
                                } else if (keyValue[0].equalsIgnoreCase("bottom_bun")) {
                                    item.customFieldObjectMap.bottomBun = keyValue[1];
                                } else if (keyValue[0].equalsIgnoreCase("is-ingredient")) {
                                    item.customFieldObjectMap.isIngredient = keyValue[1];
                                } else if (keyValue[0].equalsIgnoreCase("modifier-group")) {
                                    item.customFieldObjectMap.modifierGroup = keyValue[1];
                                } else if (keyValue[0].equalsIgnoreCase("label")) {
                                    item.customFieldObjectMap.label = keyValue[1];
                                } else if (keyValue[0].equalsIgnoreCase("category-highlight")) {
                                    item.customFieldObjectMap.categoryHighlight = keyValue[1]
                                            .equalsIgnoreCase("true");
                                } else if (keyValue[0].equalsIgnoreCase("cannot-switch-meal-sandwich")) {
                                    item.customFieldObjectMap.isNotItemable = keyValue[1]
                                            .equalsIgnoreCase("true");
                                } else if (keyValue[0].equalsIgnoreCase("pattys")) {
                                    item.customFieldObjectMap.patty = keyValue[1];
                                } else if (keyValue[0].equalsIgnoreCase("disable-pos-android")) {
                                    item.customFieldObjectMap.disablePosAndroid = keyValue[1];
                                } else if (keyValue[0].equalsIgnoreCase("kiosk_address_id")) {
                                    item.customFieldObjectMap.kioskAddressId = keyValue[1];
                                }
                            }
                        }
                        try {
                            int index = customField.indexOf("patty=[") + 6;
                            StringBuilder builder = new StringBuilder();
                            for (; index < customField.length(); index++) {
                                builder.append(customField.charAt(index));
                                if (Character.toString(customField.charAt(index)).equalsIgnoreCase("]")) {
                                    break;
                                }
                            }
                            String[] patties = builder.toString().replace("[", "").replace("]", "").split(",");
                            ArrayList<String> pattyList = new ArrayList<>();
                            for (int i = 0; i < patties.length; i++) {
                                pattyList.add(patties[i]);
                            }
                            if (customField.contains("patty=[")) {
                                item.customFieldObjectMap.patty = new Gson().toJson(pattyList);
                            }
                        } catch (Exception pattyError) {
                            pattyError.printStackTrace();
                        }
                        ex.printStackTrace();
                    }
                    MenuItemRecord itemRecord = new MenuItemRecord();
                    itemRecord.id = item.getId();
                    itemRecord.categoryId = categoryRecord.id;
                    String itemJson = itemRecord.json = new Gson().toJson(item);
                    // Under the same ApiConfig.getKey() condition that makes getItemJson and getCategoryItems
                    // read items through the view, the item JSON is also handed to
                    // view.saveItemJson. This keeps reads and writes on the same store.
                    if (ApiConfig.getKey().equalsIgnoreCase("7r5YQwmSgZCtM0ux")) {
                        view.showConfirm(item.getId(), itemJson);
                    }
                    itemRecords.add(itemRecord);
                }
                executor.execute(new MenuDbSaver(db, categoryRecords, itemRecords));
                // A category is shown only if it is enabled, has at least one enabled item, and is
                // not excluded at the session store. Its enabled items are sorted with
                // MenuItemOrder first.
                if (menuCategory.getEnabled() == 1 && enabledItems.size() > 0 && (!hasStore
                        || !menuCategory.getExcludedLocations().contains(AppSession.get().getStore().getId()))) {
                    Collections.sort(enabledItems, new MenuItemOrder());
                    menuCategory.setMenuItems(enabledItems);
                    categories.add(menuCategory);
                }
                // On API 24 and above, categories are sorted by display order with a stream, which
                // builds a new list. Older versions sort in place with
                // CategorySorter.DISPLAY_ORDER. Sorting and showCategories run after each
                // category, so the view sees the list grow.
                if (Build.VERSION.SDK_INT >= 24) {
                    categories = categories.stream().sorted(Comparator.comparingInt(MenuCategory::getDisplayOrder))
                            .collect(Collectors.toList());
                } else {
                    Collections.sort(categories, CategorySorter.DISPLAY_ORDER);
                }
                view.showCategories(false, filterCategoriesByLocation(categories));
            }
            // The cache time is saved only after the full response has parsed, so loadMenu's
            // freshness check counts only complete loads.
            AppSession.get().setMenuCachedTime(new Date().getTime());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds category and item pairs from the stored records, with no enabled or store
     * filtering, and passes them to applyMenuCategories with the same target ids.
     */
    public void rebuildMenuFromCache(AppDatabase db, String categoryId, String itemId) {
        ArrayList<MenuCategoryItem> items = new ArrayList<>();
        for (CategoryRecord categoryRecord : db.categoryDao().getAll()) {
            MenuCategory category = new Gson().fromJson(categoryRecord.json, MenuCategory.class);
            ArrayList<MenuItem> categoryItems = new ArrayList<>();
            for (MenuItemRecord itemRecord : db.itemDao().getByCategory(category.getId())) {
                MenuItem item = new Gson().fromJson(itemRecord.json, MenuItem.class);
                categoryItems.add(item);
            }

            MenuCategoryItem item1 = new MenuCategoryItem();
            item1.getAttributes().setMenuCategory(category);
            item1.getAttributes().setMenuItems(categoryItems);
            items.add(item1);
        }

        this.applyMenuCategories(categoryId, itemId, items);
    }


    /**
     * Keeps enabled categories that have items and are not excluded at the session store. Each
     * kept category is limited to its enabled items, sorted with MenuItemOrder. Inside a kept
     * category the store check passes again, so items are filtered by their enabled flag only.
     */
    public void applyMenuCategories(String slug, String itemId, List<MenuCategoryItem> items) {
        boolean hasStore = AppSession.get().getStore() != null;
        this.categories.clear();
        for (MenuCategoryItem item : items) {
            MenuCategory category = item.getAttributes().getMenuCategory();
            LinkedList<MenuItem> categoryItems = new LinkedList<>(item.getAttributes().getMenuItems());
            category.setMenuItems(categoryItems);
            // The size test uses the unfiltered item list, so a category whose items are all
            // disabled is kept with an empty list.
            if (category.getEnabled() == 1 && item.getAttributes().getMenuItems().size() > 0
                    && (!hasStore || !category.getExcludedLocations().contains(AppSession.get().getStore().getId()))) {
                LinkedList<MenuItem> items1 = new LinkedList<>();
                for (MenuItem categoryItem : categoryItems) {
                    if (categoryItem.getEnabled() == 1 && (!hasStore || !category.getExcludedLocations().contains(AppSession.get().getStore().getId()))) {
                        items1.add(categoryItem);
                    }
                }

                Collections.sort(items1, new MenuItemOrder());
                category.setMenuItems(items1);
                this.categories.add(category);
            }
        }

        // With a slug, only that category is selected and itemId is opened through
        // updateSearchState with update false; the menu is not shown and the category cache is not
        // saved. With no slug, categories are sorted, cached and shown.
        if (slug != null) {
            boolean selected = false;
            for (MenuCategory filtered : this.categories) {
                if (slug.equals(filtered.getId())) {
                    this.selectedCategory = filtered;
                    this.updateSearchState(false, itemId);
                    selected = true;
                    break;
                }
            }

            if (!selected) {
                // A slug that is not among the kept categories reports the item as no longer
                // available.
                this.view.showError(AppSession.get().translate("item_no_longer_available"));
            }
        } else {
            Collections.sort(this.categories, new MenuCategoryOrder());
            HashMap<String, Pair<MenuCategory, Set<String>>> cacheObject = new HashMap<>();
            for (MenuCategory filtered : this.categories) {
                Set<String> menuItemIds = new HashSet<>();
                for (MenuItem menuItem : filtered.getMenuItems()) {
                    menuItemIds.add(menuItem.getId());
                }

                Pair<MenuCategory, Set<String>> pair = new Pair<>(filtered, menuItemIds);
                cacheObject.put(filtered.getId(), pair);
            }

            AppSession.get().saveCategoryCache(cacheObject);
            this.view.showCategories(false, this.filterCategoriesByLocation(this.categories));
            this.reloadPending = false;
        }

        // Once a menu has been applied, the retry budget for loadMenuFromNetwork is reset.
        this.retryCount = 0;
    }

    @Override
    public void onItemClicked(MenuCategory selectedCategory, MenuItem selectedItem) {
        // When no category is given, the first location-allowed category that holds the item is
        // used. The view can still receive null if no category holds it.
        if (selectedCategory == null) {
            for (MenuCategory category : this.filterCategoriesByLocation(this.categories)) {
                for (MenuItem categoryMenuItem : category.getMenuItems()) {
                    if (categoryMenuItem.getId().equals(selectedItem.getId())) {
                        selectedCategory = category;
                        break;
                    }
                }

                if (selectedCategory != null) {
                    break;
                }
            }
        }
        this.view.onItemSelected(selectedCategory, selectedItem);
    }

    @Override
    public void updateSearchState(final boolean update, final String searchByItem) {
        // Builds selectedItem on a new single-thread executor that is shut down after submission.
        // The view methods below are therefore called from that background thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final AppDatabase db = AppDatabase.getInstance();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // An item missing from both the database and the view's store ends in the "not
                // available" error at the bottom.
                String itemJson = MenuPresenter2.this.getItemJson(db, searchByItem);
                if (!itemJson.isEmpty()) {
                    MenuPresenter2.this.selectedItem = new Gson().fromJson(itemJson, MenuItem.class);
                    // Combos show a placeholder first, before the price is pushed.
                    if (MenuPresenter2.this.selectedItem.isCombo) {
                        MenuPresenter2.this.view.showPlaceholder();
                    }

                    MenuPresenter2.this.view.showItemPrice(MenuPresenter2.this.selectedItem);

                    // Allergens
                    LinkedList allergens = new LinkedList<>();
                    // Allergens are looked up by the item's allergen ids, converted to the current
                    // language, and sorted with AllergenAttributeOrder.
                    for (AllergenRecord record : db.allergenDao()
                            .getByIds(MenuPresenter2.this.selectedItem.getAllergensIds()
                                    .toArray(new String[MenuPresenter2.this.selectedItem.getAllergensIds().size()]))) {
                        allergens.add(AllergenCdn.convert(new Gson()
                                .fromJson(record.json, AllergenCdn.class), LocaleManager.getInstance().getLanguage()));
                    }
                    Collections.sort(allergens, new AllergenAttributeOrder());
                    MenuPresenter2.this.selectedItem.setAllergens(allergens);


                    // Ingredients
                    LinkedList<Ingredient> ingredients = new LinkedList<>();
                    // Ingredients are keyed by ingredient id, so each database record can be
                    // matched back to its entry, and the converted ingredient takes the item-level
                    // id from that entry. When ingredient ids repeat, the last entry wins.
                    HashMap<String, Ingredient> ingredientIds = new HashMap<>();

                    for (Ingredient ingredient : MenuPresenter2.this.selectedItem.getIngredientIds()) {
                        ingredientIds.put(ingredient.getIngredientId(), ingredient);
                    }
                    for (IngredientRecord record : db.ingredientDao()
                            .getByIds((String[]) ingredientIds.keySet().toArray(new String[ingredientIds.size()]))) {
                        IngredientCdn ingredientCdn = new Gson().fromJson(record.json, IngredientCdn.class);
                        Ingredient ingredient = IngredientCdn
                                .convert(ingredientCdn,
                                        LocaleManager.getInstance().getLanguage());
                        ingredient.setId(ingredientIds.get(ingredientCdn.getId()).getId());
                        ingredients.add(ingredient);
                    }

                    Collections.sort(ingredients, new IngredientAttributeOrder());
                    MenuPresenter2.this.selectedItem.setIngredients(ingredients);

                    // Modifiers structure
                    ModifierGroup sizeGroup = new ModifierGroup();
                    LinkedList<ModifierGroup> groups = new LinkedList<>();
                    HashMap<String, ModifierGroup> modifierGroupIds = new HashMap<>();

                    HashMap<String, ModifierGroup> mGroups = new HashMap<>();


                    // Maps each group id to the item's own settings for that group (limits, free
                    // count, defaults, visibility), which override the stored group below.
                    for (ModifierGroup group : MenuPresenter2.this.selectedItem.getModifierGroupIds()) {
                        modifierGroupIds.put(group.getId(), group);
                    }
                    for (ModifierGroupRecord modifierGroupRecord : db.modifierGroupDao()
                            .getByIds((String[]) modifierGroupIds.keySet().toArray(new String[modifierGroupIds.size()]))) {
                        ModifierGroupCdn modifierGroupCdn = new Gson()
                                .fromJson(modifierGroupRecord.json, ModifierGroupCdn.class);
                        LinkedList<ModifierItem> modifierGroupedItems = new LinkedList<>();


                        ArrayList<ModifierItem> lmodifieritems = modifierGroupIds.get(modifierGroupCdn.getId()).getModifiers();
                        ArrayList<String> fmodifieritems = new ArrayList<>();
                        // The exclusion set holds the group's excludeModifiers numbers as
                        // strings.
                        ArrayList<Integer> excludedIds = modifierGroupIds.get(modifierGroupCdn.getId()).getExcludeModifiers();
                        Set<String> excludedIds1 = new HashSet<>();
                        for (Integer id : excludedIds) {
                            excludedIds1.add(String.valueOf(id));
                        }

                        Store location = AppSession.get().getStore();

                        HashMap<String, Integer> fDisplayOrder = new HashMap<>();

                        // Allowed modifiers keep their position in the item's list as their
                        // display order. Example: list [a, b, c] with b excluded gives a the order
                        // 0 and c the order 2.
                        for (ModifierItem fmodifier : lmodifieritems) {
                            if (!excludedIds1.contains(fmodifier.getId())) {
                                fmodifieritems.add(fmodifier.getId());
                                fDisplayOrder
                                        .put(fmodifier.getId(), lmodifieritems.indexOf(fmodifier));
                            }
                        }

                        for (ModifierItemRecord modifierItemRecord : db.modifierItemDao()
                                .getByIds((String[]) fmodifieritems
                                        .toArray(new String[fmodifieritems.size()]))) {
                            ModifierItemCdn modifierItemCdn = new Gson()
                                    .fromJson(modifierItemRecord.json, ModifierItemCdn.class);
                            ModifierItem modifierItems = ModifierItemCdn
                                    .convert(modifierItemCdn,
                                            LocaleManager.getInstance().getLanguage());

                            if (fDisplayOrder.containsKey(modifierItems.getId()) && fDisplayOrder.get(modifierItems.getId()) != null) {
                                modifierItems.getAttributes().setDisplayOrder(fDisplayOrder.get(modifierItems.getId()));
                            }
                            boolean excluded = false;

                            // With a store chosen, modifiers excluded at that store are left
                            // out. With no store, nothing is left out at this step.
                            if (location != null) {
                                excluded = modifierItems.getAttributes().getExcludedLocations().contains(location.getId());
                            }
                            if (!excluded) {
                                modifierGroupedItems.add(modifierItems);
                            }
                        }
                        Collections.sort(modifierGroupedItems, new ModifierItemAttributeOrder());

                        // Limits, free count, defaults and visibility come from the item's
                        // settings when it has any for this group; otherwise the stored group's
                        // values stay.
                        ModifierGroup modifierGroup = ModifierGroupCdn
                                .convert(modifierGroupCdn, LocaleManager.getInstance().getLanguage());
                        ModifierGroup modifierGroupFinal = modifierGroupIds.get(modifierGroup.getId());
                        if (modifierGroupFinal != null) {
                            modifierGroup.getAttributes().setMinimum(modifierGroupFinal.getMin());
                            modifierGroup.getAttributes().setMaximum(modifierGroupFinal.getMax());
                            modifierGroup.getAttributes()
                                    .setDisplayOrder(modifierGroupFinal.getDisplayOrder());

                            modifierGroup.getAttributes()
                                    .setFreeModifiersCount(modifierGroupFinal.getFreeModifiersCount());
                            modifierGroup
                                    .setDefaultModifiers(new ArrayList<String>(modifierGroupFinal.getDefaultModifiers()));
                            modifierGroup.getAttributes()
                                    .setVisibilityConfig(modifierGroupFinal.getVisibilityConfig());
                        }
                        modifierGroup.setModifierItems(modifierGroupedItems);
                        // The group whose stored type is SIZES becomes the sizes group. If several
                        // match, the last one read wins; if none does, sizes is an empty
                        // ModifierGroup.
                        if (modifierGroupRecord.type == ModifierGroupType.SIZES.getValue()) {
                            sizeGroup = modifierGroup;
                        } else {
                            groups.add(modifierGroup);
                        }
                    }

                    MenuPresenter2.this.selectedItem.setSizes(sizeGroup);

                    Collections.sort(groups, new ModifierGroupDisplayOrder());
                    MenuPresenter2.this.selectedItem.setModifierGroups(groups);

                    final boolean add = update;
                    MenuPresenter2 presenter = MenuPresenter2.this;
                    // Groups with no modifiers are dropped, and the first size is selected.
                    LinkedList<ModifierGroup> modifierGroups = new LinkedList<>();
                    for (ModifierGroup group : presenter.selectedItem.getModifierGroups()) {
                        if (group.getModifierItems().size() > 0) {
                            modifierGroups.add(group);
                        }
                    }
                    if (presenter.selectedItem.getSizes().getModifierItems().size() > 0) {
                        presenter.selectedItem.getSizes().getModifierItems().get(0).getAttributes().setSelected(true);
                    }

                    presenter.selectedItem.setModifierGroups(modifierGroups);
                    // Select default modifier items based on the minimum and maximum of each group
                    for (ModifierGroup group : presenter.selectedItem.getModifierGroups()) {
                        Set<String> defaultIds = group.getDefaultModifiers();
                        if (group.getModifierItems().size() > 0
                                && group.getAttributes().getMinimum() > 0) {
                            // With default ids, the defaults are selected in list order up to the
                            // maximum; for example, defaults {a, c, d} with maximum 2 select a and
                            // c. With no defaults and a minimum of 1, the first item is selected.
                            // Groups with a minimum of 0 get no defaults.
                            if (defaultIds.size() > 0) {
                                int selected = 0;

                                for (int i = 0; i < group.getModifierItems().size(); ++i) {
                                    ModifierItem item = group.getModifierItems().get(i);
                                    if (selected < group.getAttributes().getMaximum()
                                            && defaultIds.contains(item.getId())) {
                                        group.getModifierItems().get(i)
                                                .getAttributes().setSelected(true);
                                        ++selected;
                                    }
                                }
                            } else if (group.getAttributes().getMinimum() == 1) {
                                group.getModifierItems().get(0)
                                        .getAttributes().setSelected(true);
                            }
                        }
                    }
                    // Visibility rules are applied here much as in updateModifierVisibility,
                    // except that a sizes rule naming a group is checked against every group that
                    // matches rather than only the first.
                    VisibilityConfig sizesVisibilityConfig = presenter.selectedItem.getSizes().getAttributes().getVisibilityConfig();
                    if (sizesVisibilityConfig != null) {
                        List<VisibilityConfigRule> sizesRules = sizesVisibilityConfig.getRules();

                        if (sizesRules != null && sizesRules.size() > 0) {
                            VisibilityConfigRule rule = sizesRules.get(0);
                            if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                for (ModifierGroup group : presenter.selectedItem.getModifierGroups()) {
                                    if (!(presenter.selectedItem.getSizes().getId()).equals(group.getId())) {
                                        if ((rule.getTargetId()).equals(group.getId())) {
                                            if ((rule.getTargetIs()) != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                                int selectedItems = 0;

                                                for (ModifierItem item : group.getModifierItems())
                                                    if (item.getAttributes().isSelected()) {
                                                        selectedItems++;
                                                    }
                                                VisibilityConfig gvisibilityConfig = presenter.selectedItem.getSizes().getAttributes().getVisibilityConfig();
                                                if (selectedItems > 0) {

                                                    gvisibilityConfig.setInitialValue("");
                                                } else {

                                                    gvisibilityConfig.setInitialValue("hidden");
                                                }
                                            }

                                        }
                                    }

                                }

                            }
                        }
                    }

                    for (ModifierGroup modifierGroup : presenter.selectedItem.getModifierGroups()) {
                        VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                        if (visibilityConfig == null) {
                            continue;
                        }
                        List<VisibilityConfigRule> rules = visibilityConfig.getRules();
                        if (rules == null || rules.size() <= 0) {
                            continue;
                        }
                        VisibilityConfigRule rule = rules.get(0);
                        if (rule.getTargetType() == null) {
                            continue;
                        }
                        if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                            if (!(modifierGroup.getId()).equals(presenter.selectedItem.getSizes().getId())
                                    && (rule.getTargetId()).equals(presenter.selectedItem.getSizes().getId())
                                    && (rule.getTargetIs()) != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                int selectedItems = 0;
                                Iterator sizes = presenter.selectedItem.getSizes().getModifierItems().iterator();
                                while (sizes.hasNext()) {
                                    if (((ModifierItem) sizes.next()).getAttributes().isSelected()) {
                                        selectedItems++;
                                    }
                                }
                                if (selectedItems > 0) {
                                    modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("");
                                } else {
                                    modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                }
                            }
                            ModifierGroup targetGroup = null;
                            for (ModifierGroup rmodifierGroup : presenter.selectedItem.getModifierGroups()) {
                                if (!(modifierGroup.getId()).equals(rmodifierGroup.getId())
                                        && (rule.getTargetId()).equals(rmodifierGroup.getId())) {
                                    targetGroup = rmodifierGroup;
                                    break;
                                }
                            }
                            if (targetGroup == null) {
                                continue;
                            }
                            if ((rule.getTargetIs()) == null || !rule.getTargetIs().equalsIgnoreCase("selected")) {
                                continue;
                            }
                            int selectedItems = 0;

                            for (ModifierItem item : targetGroup.getModifierItems())
                                if (item.getAttributes().isSelected()) {
                                    selectedItems++;
                                }

                            if (selectedItems > 0) {
                                modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("");
                            } else {
                                modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                            }
                        } else if (rule.getTargetType().equalsIgnoreCase("modifier")) {
                            Set<String> selectedList = new HashSet<>();

                            Iterator sizes = presenter.selectedItem.getSizes().getModifierItems().iterator();
                            while (sizes.hasNext()) {
                                ModifierItem sizeItem = (ModifierItem) sizes.next();
                                if (sizeItem.getAttributes().isSelected()) {
                                    selectedList.add(sizeItem.getId());
                                    break;
                                }
                            }
                            for (ModifierGroup mmodifierGroup : presenter.selectedItem.getModifierGroups()) {
                                if (!modifierGroup.getId().equals(mmodifierGroup.getId())) {
                                    for (ModifierItem mmodifierItem : mmodifierGroup.getModifierItems()) {
                                        if (mmodifierItem.getAttributes().isSelected()) {
                                            selectedList.add(mmodifierItem.getId());
                                        }
                                    }
                                }
                            }
                            if (rule.getTargetId() != null && selectedList.contains(rule.getTargetId())) {
                                if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                    modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("");
                                } else {
                                    modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                }
                            } else if (!rule.getTargetId().isEmpty()) {
                                modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                            }
                        }
                    }

                    // With update true, minimums are checked as in clearCart. If every visible
                    // group passes, the item is added through onRetry; otherwise the item screen
                    // opens after the warning.
                    if (add) {
                        ArrayList<ModifierGroup> drinkModifierGroups = new ArrayList<>();

                        for (ModifierGroup group : presenter.selectedItem.getModifierGroups()) {
                            VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
                            if (visibilityConfig != null) {
                                if (visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                                    continue;
                                }
                            }

                            drinkModifierGroups.add(group);
                        }

                        boolean failed = false;
                        for (ModifierGroup group : drinkModifierGroups) {
                            int selected = 0;
                            for (ModifierItem modifieritem : group.getModifierItems()) {
                                if (modifieritem.getAttributes().isSelected()) {
                                    selected = selected + modifieritem.getAttributes().getQuantity();
                                }
                            }
                            if (selected < group.getAttributes().getMinimum()) {
                                presenter.view.showWarning(AppSession.get().translate(
                                        "modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)"
                                ).replace("(x)", String.valueOf(group.getAttributes().getMinimum())).replace("(y)", group.getAttributes().getName()));
                                failed = true;
                                break;
                            }
                        }
                        if (!failed) {
                            presenter.onRetry();
                            return;
                        }
                        presenter.view.onItemSelected(presenter.selectedCategory, presenter.selectedItem);
                        return;
                    }
                    MenuItem item = presenter.selectedItem;
                    // A combo with options resets the recorded component choices and runs
                    // ComboPreselectTask on its own single-thread executor. Any other item is
                    // shown in its category.
                    if (item.isCombo && !item.combo.isEmpty()) {
                        presenter.selectedComponentIndexes.clear();
                        ExecutorService preselect = Executors.newSingleThreadExecutor();
                        preselect.execute(new ComboPreselectTask(presenter));
                        preselect.shutdown();
                    } else {
                        presenter.view.showItemInCategory(presenter.selectedCategory, presenter.selectedItem);
                    }
                } else {
                    MenuPresenter2.this.view.showError(AppSession.get().translate("item_no_longer_available"));
                }

            }
        });
        executor.shutdown();

    }

    /**
     * Runs only when no load is pending, and sets the flag, which this method does not clear. It
     * fetches all categories and requests page 1 of items for each, passing the category's index
     * to CategoryItemsCallback.
     */
    @Override
    public void reloadMenu() {
        if (!reloadPending) {
            reloadPending = true;
            remoteCategories.clear();
            loadCounter = 0;
            ApiClient.getInstance().fetchCategories(AppSession.get().getToken(), new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONArray jData = new JSONObject(response.toString()).getJSONArray("data");
                        remoteCategories = new Gson()
                                .fromJson(jData.toString(), new CategoryListToken().getType());
                        if (AppSession.get().getStore() != null) {
                            ArrayList<MenuCategory> filtered = new ArrayList<>();
                            for (MenuCategory category : remoteCategories) {
                                // With a store set, categories whose location ids contain that
                                // store are dropped, and the rest are sorted with
                                // CategorySortOrder.
                                if (!category.getLocationIds().contains(AppSession.get().getStore().getId())) {
                                    filtered.add(category);
                                }
                            }
                            remoteCategories = filtered;
                        }
                        Collections.sort(remoteCategories, new CategorySortOrder());
                        for (int i = 0; i < remoteCategories.size(); i++) {
                            String categoryId = remoteCategories.get(i).getId();
                            ApiClient client = ApiClient.getInstance();
                            String token = AppSession.get().getToken();
                            CategoryItemsCallback callback = new CategoryItemsCallback(MenuPresenter2.this, i);
                            client.fetchCategoryItems(categoryId, "1", callback);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onError(Object error) {
                    Log.e("MenuPresenter2", String.valueOf(error));
                }
            });
        }
    }

    /**
     * Shows the first category's detail, so categories must not be empty.
     */
    @Override
    public void showEmpty() {
        view.showCategoryDetail(categories.get(0));
    }

    /**
     * Loads campaigns. When promotions are included, each campaign is linked to its promotion by
     * id, and only campaigns with a promotion are kept, restricted to non-delivery types unless
     * the order type is delivery. Without included promotions, all campaigns are shown unfiltered.
     */
    public void scrollToTop() {
        ApiClient.getInstance().fetchCampaigns(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jObject = new JSONObject(response.toString());
                    MenuPresenter2.this.campaigns.clear();
                    MenuPresenter2.this.campaigns = new Gson().fromJson(jObject.getJSONArray("data").toString(), (new CampaignListToken()).getType());
                    if (jObject.has("included")) {
                        ArrayList<Promotion> promotions = new Gson().fromJson(jObject.getJSONArray("included").toString(), (new PromotionListToken()).getType());
                        HashMap<String, Promotion> promotionHashMap = new HashMap<>();
                        for (Promotion promotion : promotions) {
                            promotionHashMap.put(promotion.getId(), promotion);
                        }

                        for (Campaign campaign : MenuPresenter2.this.campaigns) {
                            campaign.setPromotion(promotionHashMap.get(campaign.getAttributes().getPromotionId()));
                        }

                        ArrayList<Campaign> included = new ArrayList<>();

                        try {
                            for (Campaign campaign : MenuPresenter2.this.campaigns) {
                                // If the filter throws part way, the campaigns kept so far still
                                // replace the list.
                                if (campaign.getPromotion() != null && campaign.getPromotion().getAttributes() != null && (!campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery") || AppSession.get().getOrderType() == OrderType.DELIVERY)) {
                                    included.add(campaign);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        MenuPresenter2.this.campaigns.clear();
                        MenuPresenter2.this.campaigns.addAll(included);
                    }

                    MenuPresenter2.this.view.showCampaigns(MenuPresenter2.this.campaigns);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    Log.e("MenuPresenter2", String.valueOf(""));
                }

            }

            @Override
            public void onError(Object error) {
                Log.e("MenuPresenter2", String.valueOf(error));
            }
        });
    }

    /**
     * Adds selectedItem to the cart, with an analytics event first.
     */
    @Override
    public void onRetry() {
        String storeId = AppSession.get().getStore() != null ? AppSession.getLocationId() : null;
        Store store = AppSession.get().getStore();
        // An item disabled at the session store is refused with a location error that names the
        // store.
        if (store != null && selectedItem.getDisabledStores().containsKey(store.getId())) {
            view.showError(AppSession.get().translate("location_available")
                    .replace("(x)", store.getAttributes().getName()));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("Item Name", selectedItem.getName(LocaleManager.getInstance().getLanguage()));
            params.put("Item Quantity", String.valueOf(selectedItem.getAttributes().getQuantity()));
            // The event price starts from the item's location price and adds the selected size,
            // drink and fries, visible-group modifiers past the free allowance, extra modifier
            // items, and ingredients whose selected flag is false, then is multiplied by quantity.
            // Each params key is overwritten by later entries, so only the last modifier and
            // ingredient names remain.
            double price = selectedItem.getPrice(storeId);
            Iterator sizes = selectedItem.getSizes().getModifierItems().iterator();
            while (sizes.hasNext()) {
                ModifierItem modifierItem = (ModifierItem) sizes.next();
                if (modifierItem.getAttributes().isSelected()) {
                    params.put("Modifier Name", modifierItem.getAttributes()
                            .getTranslatedName()
                            .getValue(LocaleManager.getInstance().getLanguage()));
                    params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    price += modifierItem.getAttributes().getPrice();
                }
            }
            for (ModifierItem modifierItem : selectedItem.getDrinks().getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    params.put("Modifier Name", modifierItem.getAttributes()
                            .getTranslatedName()
                            .getValue(LocaleManager.getInstance().getLanguage()));
                    params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    price += modifierItem.getAttributes().getPrice();
                }
            }
            for (ModifierItem modifierItem : selectedItem.getFries().getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    params.put("Modifier Name", modifierItem.getAttributes()
                            .getTranslatedName()
                            .getValue(LocaleManager.getInstance().getLanguage()));
                    params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    price += modifierItem.getAttributes().getPrice();
                }
            }
            ArrayList<ModifierGroup> defaultModifierGroups = new ArrayList<>();

            for (ModifierGroup group : selectedItem.getModifierGroups()) {
                VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
                if (visibilityConfig != null) {
                    if (visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                        continue;
                    }
                }
                defaultModifierGroups.add(group);
            }

            for (ModifierGroup modifierGroup : defaultModifierGroups) {
                int numModifierItems = 0;
                for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                    if (modifierItem.getAttributes().isSelected()) {
                        params.put("Modifier Name", modifierItem.getAttributes()
                                .getTranslatedName()
                                .getValue(LocaleManager.getInstance().getLanguage()));
                        params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                        // Free allowance example: a free count of 1 with selected quantities 1
                        // then 2. The first item fills the allowance at no charge; the second is
                        // charged price × 2.
                        if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && numModifierItems < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            numModifierItems = numModifierItems + modifierItem.getAttributes().getQuantity();
                        } else {
                            price += modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity();
                        }
                    }
                }
            }
            for (ModifierItem modifierItem : selectedItem.getModifierItems()) {
                params.put("Modifier Name", modifierItem.getAttributes()
                        .getTranslatedName()
                        .getValue(LocaleManager.getInstance().getLanguage()));
                params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                price += modifierItem.getAttributes().getPrice();
            }
            for (Ingredient ingredient : selectedItem.getIngredients()) {
                if (!ingredient.getAttributes().isSelected()) {
                    params.put("Ingredient Name", ingredient.getAttributes().getName());
                    params.put("Ingredient Quantity", String.valueOf(ingredient.getAttributes().getQuantity()));
                    price += ingredient.getAttributes().getPrice();
                }
            }
            price *= selectedItem.getAttributes().getQuantity();
            view.logEvent("AddToCart", params, "Price", price);
            view.showLoadingState();
            // The cart size is read before the item is added, so the expiry is set only when the
            // first item goes into an empty cart.
            int size = AppSession.get().getCartSize();
            // The sandwich-only flag is cleared before the item is stored in the cart.
            selectedItem.isSandwichOnly = false;
            String promoCode = AppSession.get().getPromoCode();
            // An applied promo code is dropped from the session before the item is added.
            if (promoCode != null && !promoCode.isEmpty()) {
                AppSession.get().setPromoCode(null);
            }
            AppSession.get().addToCart(selectedItem);
            if (size == 0) {
                view.setCartExpiry();
            }

            if (pendingImage != null) {
                view.showItemImage(selectedItem, pendingImage);
                pendingImage = null;
            } else {
                view.showItemDetail(selectedItem);
            }
        }

    }

    /**
     * Reads the database record first, unless ApiConfig.getKey() equals the fixed string. When no record
     * exists or anything throws, view.resolveString is used. Callers treat an empty result as "not
     * found".
     */
    public String getItemJson(AppDatabase db, String searchByItem) {
        String itemJson;
        try {
            if (!ApiConfig.getKey().equalsIgnoreCase("7r5YQwmSgZCtM0ux")) {
                MenuItemRecord record = db.itemDao().getById(searchByItem);
                if (record != null) {
                    return record.json;
                }
            }
            itemJson = this.view.resolveString(searchByItem);
        } catch (Exception ex) {
            itemJson = this.view.resolveString(searchByItem);
        }
        return itemJson;
    }

    /**
     * Binds the item at position within the category's items, or within the search results when
     * category is null.
     */
    @Override
    public void bindItem(MenuCategory category, final int position, MenuItemViewHolder2 holder) {
        MenuItem item = null;
        if (category != null) {
            item = (MenuItem) category.getMenuItems().get(position);
        } else {
            category = null;
            item = (MenuItem) this.menuItems.get(position);
        }

        holder.showItemInCategory(category, item);

    }

    /**
     * Binds the location-allowed category at position: click listener, image, name and selection
     * indicator.
     */
    @Override
    public void bindCategory(int position, final MenuCategoryViewHolder holder, final boolean selected) {
        ArrayList<MenuCategory> categories = this.filterCategoriesByLocation(this.categories);
        final MenuCategory category = (MenuCategory) categories.get(position);
        holder.setupFonts();
        holder.container.setOnClickListener(new CategoryClickListener(holder, category));
        String imageUrl = category.getAttributes().getImage();
        // A missing, "null", empty or default image loads the platform's default image. Any other
        // image path goes through PriceFormatter.getImageUrl.
        if (imageUrl != null && !imageUrl.equalsIgnoreCase("null") && !imageUrl.isEmpty() && !imageUrl.toLowerCase().contains("default-image.png")) {
            imageUrl = PriceFormatter.getImageUrl(imageUrl);
        } else {
            imageUrl = "https://cdn.menu-platform.example/system/default-image.png";
        }

        Glide.with(holder.context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.centerCropTransform())
                .listener(new CategoryImageListener(holder)).into(holder.image);
        holder.name.setText(category.getAttributes().getName());
        holder.indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);


    }

    /**
     * With a location set and a filtered list that has entries, the item comes from that list;
     * otherwise it comes from the full list. Prices and out-of-stock locations come from the
     * stored copy of the item.
     */
    @Override
    public void bindPopular(final int position, final MenuPopularViewHolder holder) {
        MenuItem item = null;
        ArrayList<Integer> locationList = new ArrayList<>();
        AppDatabase db = AppDatabase.getInstance();
        if (AppSession.getLocationId() != null) {
            if (filteredPopularItems.isEmpty() || filteredPopularItems.size() < position) {
                item = popularItems.get(position);
            } else {
                // A filtered list with one entry is read at index 0 when asked for position 1.
                if (filteredPopularItems.size() == 1 && position == 1) {
                    item = filteredPopularItems.get(0);
                } else {
                    item = filteredPopularItems.get(position);
                }
            }
        } else {
            item = popularItems.get(position);
        }
        String itemJson = getItemJson(db, item.getId());
        if (!itemJson.isEmpty()) {
            try {
                parsedItem = new Gson().fromJson(itemJson, MenuItem.class);
                locationList.addAll(parsedItem.getOutOfStockLocations());
                // The item is read again from the list for the chosen branch. With a location id
                // set, the session store must be set too, and the price is taken for that store's
                // id.
                if (AppSession.getLocationId() == null) {
                    item = popularItems.get(position);
                    holder.bind(item, locationList, parsedItem.getListPrice(), parsedItem.getPrice(null));
                } else {
                    locationId = AppSession.get().getStore().getId();
                    item = filteredPopularItems.get(position);
                    holder.bind(item, locationList, parsedItem.getListPrice(), parsedItem.getPrice(locationId));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Same as bindPopular, but it falls back to the full list only when the filtered list is
     * empty.
     */
    @Override
    public void bindRecent(final int position, final MenuRecentViewHolder holder) {
        MenuItem item = null;
        ArrayList<Integer> locationList = new ArrayList<>();
        AppDatabase db = AppDatabase.getInstance();
        if (AppSession.getLocationId() != null) {
            // An empty filtered list falls back to the full recent list at the same position.
            if (filteredRecentItems.size() == 0) {
                item = recentItems.get(position);
            } else {
                if (filteredRecentItems.size() == 1 && position == 1) {
                    item = filteredRecentItems.get(0);
                } else {
                    item = filteredRecentItems.get(position);
                }
            }
        } else {
            item = recentItems.get(position);
        }
        String itemJson = getItemJson(db, item.getId());
        if (!itemJson.isEmpty()) {
            try {
                parsedItem = new Gson().fromJson(itemJson, MenuItem.class);
                locationList.addAll(parsedItem.getOutOfStockLocations());
                if (AppSession.getLocationId() == null) {
                    item = recentItems.get(position);
                    holder.bind(item, locationList, parsedItem.getListPrice(), parsedItem.getPrice(null));
                } else {
                    locationId = AppSession.get().getStore().getId();
                    item = filteredRecentItems.get(position);
                    holder.bind(item, locationList, parsedItem.getListPrice(), parsedItem.getPrice(locationId));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Same selection and pricing as bindPopular, applied to favorites; the price comes from the
     * favorite's stored item.
     */
    @Override
    public void bindFavorite(final int position, final MenuFavoriteViewHolder holder) {
        Favorite favorite = null;
        ArrayList<Integer> locationList = new ArrayList<>();
        AppDatabase db = AppDatabase.getInstance();
        if (AppSession.getLocationId() != null) {
            if (filteredFavorites.isEmpty() || filteredFavorites.size() < position) {
                favorite = favorites.get(position);
            } else {
                if (filteredFavorites.size() == 1 && position == 1) {
                    favorite = filteredFavorites.get(0);
                } else {
                    favorite = filteredFavorites.get(position);
                }
            }
        } else {
            favorite = favorites.get(position);
        }
        String itemJson = getItemJson(db, favorite.getAttributes().getItemId());
        if (!itemJson.isEmpty()) {
            try {
                parsedItem = new Gson().fromJson(itemJson, MenuItem.class);
                locationList.addAll(parsedItem.getOutOfStockLocations());
                if (AppSession.getLocationId() == null) {
                    favorite = favorites.get(position);
                    holder.bindFavorite(favorite, locationList, parsedItem.getListPrice(), parsedItem.getPrice(null));
                } else {
                    locationId = AppSession.get().getStore().getId();
                    favorite = filteredFavorites.get(position);
                    holder.bindFavorite(favorite, locationList, parsedItem.getListPrice(), parsedItem.getPrice(locationId));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * The description is hidden but still takes up space when it is null or empty.
     */
    @Override
    public void bindCoupon(int position, MenuCouponViewHolder holder) {
        Campaign campaign = (Campaign) this.campaigns.get(position);
        holder.container.setOnClickListener(new CouponClickListener(holder));
        holder.name.setText(campaign.getAttributes().getName());
        if (campaign.getAttributes().getDescription() != null && !campaign.getAttributes().getDescription().isEmpty()) {
            holder.desc.setText(campaign.getAttributes().getDescription());
            holder.desc.setVisibility(View.VISIBLE);
        } else {
            holder.desc.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void bindModifierGroup(final int groupPosition, ModifierGroupViewHolder holder, final boolean shouldDisplay) {
        final ModifierGroup group = selectedItem.getModifierGroups().get(groupPosition);
        int freeModifiersCount = selectedItem.getModifierGroups().get(groupPosition).getAttributes().getFreeModifiersCount();
        // The adapter gets includesSelection true when the group has no free allowance or
        // shouldDisplay is set.
        boolean includesSelection = freeModifiersCount == 0 || shouldDisplay;
        boolean visible = true;
        VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
        // A hidden group collapses its name, free label and list; the name and adapter are still
        // set below.
        if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
            holder.nameContainer.setVisibility(View.GONE);
            holder.free.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.GONE);
            visible = false;
        } else {
            holder.nameContainer.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.VISIBLE);
        }
        if (visible) {
            int minimum = group.getAttributes().getMinimum();
            int maximum = group.getAttributes().getMaximum();
            // With a minimum above 0, shows "selected/maximum" (a backslash replaces the slash in
            // right-to-left), plus "at least N" when the maximum is larger, nothing when it is
            // smaller, or "select N" when they are equal. Example: minimum 1, maximum 3 and two
            // selected give "2/3" and "Select at least 1". A minimum of 0 hides the counter and
            // shows "up to N" for a positive maximum.
            if (minimum > 0) {
                String selectedCount = PriceFormatter.localizeNumber(String.valueOf(holder.presenter.getGroupSize(group)));
                String format = LocaleManager.getInstance().isLtr() ? "(x)/(y)" : "(x)\\(y)";
                holder.minimumMaximum.setText(format.replace("(x)", selectedCount)
                        .replace("(y)", PriceFormatter.localizeNumber(String.valueOf(maximum))));
                holder.minimumMaximum.setVisibility(View.VISIBLE);
                if (maximum > minimum) {
                    holder.select.setText(AppSession.get().translate("select_atleast", "(Select at least (x))")
                            .replace("(x)", PriceFormatter.localizeNumber(String.valueOf(minimum))));
                    holder.select.setVisibility(View.VISIBLE);
                } else if (maximum != minimum) {
                    holder.select.setVisibility(View.INVISIBLE);
                } else {
                    holder.select.setText(AppSession.get().translate("select_x", "(Select (x))")
                            .replace("(x)", PriceFormatter.localizeNumber(String.valueOf(maximum))));
                    holder.select.setVisibility(View.VISIBLE);
                }
            } else if (minimum != 0) {
                holder.select.setVisibility(View.INVISIBLE);
            } else {
                holder.minimumMaximum.setVisibility(View.GONE);
                if (maximum <= 0) {
                    holder.select.setVisibility(View.INVISIBLE);
                } else {
                    holder.select.setText(AppSession.get().translate("select_up_to_x", "(Select up to (x))")
                            .replace("(x)", PriceFormatter.localizeNumber(String.valueOf(maximum))));
                    holder.select.setVisibility(View.VISIBLE);
                }
            }
            if (group.getAttributes().getFreeModifiersCount() > 0) {
                holder.free.setText(AppSession.get().translate("select_modifiers_for_free", "Select (x) modifiers for free")
                        .replace("(x)", PriceFormatter.localizeNumber(String.valueOf(group.getAttributes().getFreeModifiersCount()))));
                holder.free.setVisibility(View.VISIBLE);
            } else {
                holder.free.setVisibility(View.GONE);
            }
        }
        holder.name.setText(group.getAttributes().getName());
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.context));
        ModifierAdapter adapter = new ModifierAdapter(holder.context, holder.presenter, groupPosition, group, includesSelection);
        adapter.listener = holder.listener;
        holder.recyclerView.setAdapter(adapter);
    }

    /**
     * Binds one modifier row: check state, click listeners, image, a name and price line, and
     * quantity controls.
     */
    @Override
    public void bindModifierItem(final int groupPosition, final ModifierGroup group, final int position, ModifierItemViewHolder holder) {
        final ModifierItem item = group.getModifierItems().get(position);
        if (item.getAttributes().isSelected()) {
            holder.check.setImageResource(R.drawable.modifier_item_selected);
        } else {
            holder.check.setImageResource(R.drawable.modifier_item_unselected);
        }
        holder.checkLayout.setOnClickListener(new ModifierCheckClickListener(holder, item, groupPosition, group, position));
        holder.clickableLayout.setOnClickListener(new ModifierClickableClickListener(holder, item, groupPosition, group, position));
        String image = item.getAttributes().getImage();
        if (image != null && !image.equalsIgnoreCase("null") && !image.isEmpty()
                && !image.toLowerCase().contains("default-image.png")) {
            Glide.with(holder.context).load(image)
                    .apply(RequestOptions.fitCenterTransform()).placeholder(R.drawable.imagepicker_image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // Price text: left-to-right puts "+" before the price. Right-to-left with a name that is
        // not right-to-left text puts "+" after it. Right-to-left text builds the amount by hand,
        // using the concept's decimal places and currency format, with the symbol or code at 60%
        // size.
        StringBuilder priceBuilder;
        if (LocaleManager.getInstance().isLtr()) {
            priceBuilder = new StringBuilder("+");
            priceBuilder.append((Object) PriceFormatter.formatPrice(item.getAttributes().getPrice()));
        } else if (!ModifierItemViewHolder.isRtlText(item.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()))) {
            priceBuilder = new StringBuilder();
            priceBuilder.append((Object) PriceFormatter.formatPrice(item.getAttributes().getPrice()));
            priceBuilder.append("+");
        } else {
            priceBuilder = new StringBuilder("+");
            double price = item.getAttributes().getPrice();
            Concept concept = AppSession.get().getConcept();
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(LocaleManager.getLocale());
            // Example: 2 decimal places give the pattern "#,##0.00". 0 gives "#", which prints
            // whole numbers without grouping.
            String pattern = concept.getDecimalPlaces() > 0
                    ? new StringBuilder("#,##0.").append("0".repeat(concept.getDecimalPlaces()))
                    .toString() : "#";
            String amount = new DecimalFormat(pattern, symbols).format(price);
            SpannedString formatted;
            switch (concept.getCurrencyFormat()) {
                case currencySymbolAmount: {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(PriceFormatter.localizeNumber(amount));
                    builder.append(" ");
                    RelativeSizeSpan span = new RelativeSizeSpan(0.6F);
                    int start = builder.length();
                    builder.append(AppSession.get().translate(concept.getCurrencySymbol()));
                    builder.setSpan(span, start, builder.length(), 17);
                    formatted = new SpannedString(builder);
                    break;
                }
                case currencyCodeAmount: {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(PriceFormatter.localizeNumber(amount));
                    builder.append(" ");
                    RelativeSizeSpan span = new RelativeSizeSpan(0.6F);
                    int start = builder.length();
                    builder.append(AppSession.get().translate(concept.getCurrencyCode()));
                    builder.setSpan(span, start, builder.length(), 17);
                    formatted = new SpannedString(builder);
                    break;
                }
                case amountCurrencySymbol: {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    RelativeSizeSpan span = new RelativeSizeSpan(0.6F);
                    int start = builder.length();
                    builder.append(AppSession.get().translate(concept.getCurrencySymbol()));
                    builder.setSpan(span, start, builder.length(), 17);
                    builder.append(" ");
                    builder.append(PriceFormatter.localizeNumber(amount));
                    formatted = new SpannedString(builder);
                    break;
                }
                case amountCurrencyCode: {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    RelativeSizeSpan span = new RelativeSizeSpan(0.6F);
                    int start = builder.length();
                    builder.append(AppSession.get().translate(concept.getCurrencyCode()));
                    builder.setSpan(span, start, builder.length(), 17);
                    builder.append(" ");
                    builder.append(PriceFormatter.localizeNumber(amount));
                    formatted = new SpannedString(builder);
                    break;
                }
                default:
                    // An unknown currency format throws IllegalStateException.
                    throw new IllegalStateException(String.valueOf(concept.getCurrencyFormat()));
            }
            priceBuilder.append((Object) formatted);
        }
        // The price is wrapped in a font colour tag and rendered through Html.fromHtml. A price of
        // zero or less shows no price at all.
        String priceText = "<font color='#D62300'>" + priceBuilder.toString() + "</font>";
        if (item.getAttributes().getPrice() <= 0.0) {
            priceText = "";
        }
        StringBuilder nameBuilder;
        if (LocaleManager.getInstance().isLtr()) {
            nameBuilder = new StringBuilder();
            nameBuilder.append(item.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()));
            nameBuilder.append(" ");
        } else if (!ModifierItemViewHolder.isRtlText(item.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()))) {
            // the price comes first, followed by the name
            nameBuilder = new StringBuilder(priceText).append(" ");
            priceText = item.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage());
        } else {
            nameBuilder = new StringBuilder();
            nameBuilder.append(item.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()));
            nameBuilder.append(" ");
        }
        holder.modifierNameAndPrice.setText(Html.fromHtml(nameBuilder.append(priceText).toString()), TextView.BufferType.SPANNABLE);
        holder.quantity.setText(PriceFormatter.localizeNumber(String.valueOf(item.getAttributes().getQuantity())));
        // Quantity controls appear only for a selected item when both the item's own maximum and
        // the group's maximum exceed 1.
        holder.quantityContainer.setVisibility(group.getAttributes().getMaximum() > 1
                && item.getAttributes().isSelected() && item.getAttributes().getMaximum() > 1 ? View.VISIBLE : View.GONE);
        // Minus is not clickable at quantity 1. Plus is not clickable once the item's maximum is
        // reached.
        holder.minus.setFocusable(item.getAttributes().getQuantity() != 1);
        holder.minus.setClickable(item.getAttributes().getQuantity() != 1);
        if (item.getAttributes().getQuantity() != 1) {
            holder.plus.setImageResource(R.drawable.quantity_up_orange);
        } else {
            holder.minus.setImageResource(R.drawable.quantity_down_gray);
        }
        holder.minus.setOnClickListener(new ModifierMinusClickListener(holder, groupPosition, group, position, item));
        holder.plus.setFocusable(item.getAttributes().getQuantity() < item.getAttributes().getMaximum());
        holder.plus.setClickable(item.getAttributes().getQuantity() < item.getAttributes().getMaximum());
        if (item.getAttributes().getQuantity() < item.getAttributes().getMaximum()) {
            holder.plus.setImageResource(R.drawable.quantity_up_orange);
        } else {
            holder.minus.setImageResource(R.drawable.quantity_down_gray);
        }
        holder.plus.setOnClickListener(new ModifierPlusClickListener(holder, item, groupPosition, group, position));
    }

    /**
     * Like bindModifierItem, but the image is loaded and shown whatever its value, and any
     * right-to-left locale puts "+" after the price.
     */
    @Override
    public void bindModifierItemNew(ModifierGroup group, int position, ModifierItemViewHolderNew holder) {
        final ModifierItem item = group.getModifierItems().get(position);
        if (item.getAttributes().isSelected()) {
            holder.check.setImageResource(R.drawable.modifier_item_selected);
        } else {
            holder.check.setImageResource(R.drawable.modifier_item_unselected);
        }
        holder.checkLayout.setOnClickListener(new ModifierItemNewCheckClickListener(holder, item, group, position));
        holder.clickableLayout.setOnClickListener(new ModifierItemNewClickableClickListener(holder, item, group, position));
        String image = item.getAttributes().getImage();
        // No null or default-image check here, unlike bindModifierItem.
        holder.image.setVisibility(View.VISIBLE);
        Glide.with(holder.context).load(image).apply(RequestOptions.fitCenterTransform())
                .placeholder(R.drawable.imagepicker_image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
        StringBuilder priceBuilder;
        if (LocaleManager.getInstance().isLtr()) {
            priceBuilder = new StringBuilder("+");
            priceBuilder.append((Object) PriceFormatter.formatPrice(item.getAttributes().getPrice()));
        } else {
            priceBuilder = new StringBuilder();
            priceBuilder.append((Object) PriceFormatter.formatPrice(item.getAttributes().getPrice()));
            priceBuilder.append("+");
        }
        String priceHtml = "<font color='#D62300'>" + priceBuilder.toString() + "</font>";
        String priceText = item.getAttributes().getPrice() <= 0.0 ? "" : priceHtml;
        holder.modifierNameAndPrice.setText(Html.fromHtml(item.getAttributes().getTranslatedName()
                .getValue(LocaleManager.getInstance().getLanguage()) + " " + priceText), TextView.BufferType.SPANNABLE);
        holder.quantity.setText(PriceFormatter.localizeNumber(String.valueOf(item.getAttributes().getQuantity())));
        holder.quantityContainer.setVisibility(group.getAttributes().getMaximum() > 1
                && item.getAttributes().isSelected() && item.getAttributes().getMaximum() > 1 ? View.VISIBLE : View.GONE);
        holder.quantityDown.setClickable(item.getAttributes().getQuantity() != 1);
        if (item.getAttributes().getQuantity() != 1) {
            holder.quantityUp.setImageResource(R.drawable.quantity_up_orange);
        } else {
            holder.quantityDown.setImageResource(R.drawable.quantity_down_gray);
        }
        holder.quantityDown.setOnClickListener(new ModifierItemNewDownClickListener(holder, group, item, position));
        holder.quantityUp.setClickable(item.getAttributes().getQuantity() < item.getAttributes().getMaximum());
        if (item.getAttributes().getQuantity() < item.getAttributes().getMaximum()) {
            holder.quantityUp.setImageResource(R.drawable.quantity_up_orange);
        } else {
            holder.quantityDown.setImageResource(R.drawable.quantity_down_gray);
        }
        holder.quantityUp.setOnClickListener(new ModifierItemNewUpClickListener(holder, item, group, position));
    }

    /**
     * Binds the size at position, with its checked state, listeners, name in the current language,
     * and formatted price.
     */
    @Override
    public void bindSize(int position, SizeViewHolder holder) {
        selectedItem.getSizes();
        ModifierItem item = selectedItem.getSizes().getModifierItems().get(position);
        holder.check.setChecked(item.getAttributes().isSelected());
        holder.container.setOnClickListener(new SizeContainerClickListener(holder, item));
        holder.check.setOnClickListener(new SizeCheckClickListener(holder, item));
        holder.name.setText(item.getAttributes().getTranslatedName().getValue(LocaleManager.getInstance().getLanguage()));
        holder.price.setText(PriceFormatter.formatPrice(item.getAttributes().getPrice()));
    }

    @Override
    public void bindIngredient(int position, IngredientViewHolder holder) {
        Ingredient ingredient = selectedItem.getIngredients().get(position);
        // The checkbox shows the inverse of the selected flag, and it is disabled when the
        // ingredient's minimum is 1.
        holder.check.setChecked(!ingredient.getAttributes().isSelected());
        holder.container.setOnClickListener(new IngredientContainerClickListener(holder, ingredient));
        holder.check.setEnabled(ingredient.getAttributes().getMinimum() != 1);
        holder.check.setOnClickListener(new IngredientCheckClickListener(holder, ingredient));
        String image = ingredient.getAttributes().getImage();
        if (image != null && !image.equalsIgnoreCase("null") && !image.isEmpty()
                && !image.toLowerCase().contains("default-image.png")) {
            Glide.with(holder.context).load(image).apply(RequestOptions.fitCenterTransform()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new IngredientImageListener(holder)).into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.name.setText(ingredient.getAttributes().getName());
        StringBuilder builder;
        if (LocaleManager.getInstance().isLtr()) {
            builder = new StringBuilder("+");
            builder.append((Object) PriceFormatter.formatPrice(ingredient.getAttributes().getPrice()));
        } else {
            builder = new StringBuilder();
            builder.append((Object) PriceFormatter.formatPrice(ingredient.getAttributes().getPrice()));
            builder.append("+");
        }
        holder.price.setText(builder.toString());
    }

    /**
     * Stores the inverse of the checkbox state, matching how bindIngredient displays it, then
     * reprices the item.
     */
    @Override
    public void onIngredientToggled(boolean selected, Ingredient ingredient) {
        ingredient.getAttributes().setSelected(!selected);
        this.getItemPrice(this.selectedItem, -1);
    }

    /**
     * True when position is at or past the group's maximum; for example, maximum 2 gives true for
     * positions 2 and up.
     */
    @Override
    public boolean isModifierSelected(ModifierGroup group, int position) {
        return group.getAttributes().getMaximum() - 1 < position;
    }

    /**
     * Sums the quantities of the selected items; two selected at quantities 1 and 3 give 4.
     */
    @Override
    public int countSelectedModifiers(List<ModifierItem> items) {
        int quantity = 0;
        for (ModifierItem item : items) {
            if (item.getAttributes().isSelected()) {
                quantity = quantity + item.getAttributes().getQuantity();
            }
        }
        return quantity;
    }

    /**
     * Same sum over the group's items. bindModifierGroup shows it as the selected count.
     */
    @Override
    public int getGroupSize(ModifierGroup group) {
        int quantity = 0;
        for (ModifierItem item : group.getModifierItems()) {
            if (item.getAttributes().isSelected()) {
                quantity = quantity + item.getAttributes().getQuantity();
            }
        }
        return quantity;
    }

    /**
     * With clickableBlock false, the quantity drops by one and the item is deselected at quantity
     * 1. With it true, the change is refused with a warning when the group's running total is
     * already at or over the maximum. Otherwise the quantity goes up by one, but only
     * when the entry at position has the same id.
     */
    @Override
    public void onModifierSelected(boolean clickableBlock, int groupPosition, ModifierGroup group, int position, ModifierItem item) {
        if (!clickableBlock) {
            // The change is written to the entry at position in selectedItem's group, while the
            // quantity is read from the item that was passed in.
            ModifierItem actualItem = selectedItem.getModifierGroups().get(groupPosition).getModifierItems().get(position);
            if (item.getAttributes().getQuantity() == 1) {
                actualItem.getAttributes().setSelected(false);
            } else {
                actualItem.getAttributes().setQuantity(item.getAttributes().getQuantity() - 1);
            }
        } else {
            ModifierGroup actualGroup = selectedItem.getModifierGroups().get(groupPosition);
            int selectedCount = 0;
            for (ModifierItem prev : actualGroup.getModifierItems()) {
                if (prev.getAttributes().isSelected()) {
                    selectedCount = selectedCount + prev.getAttributes().getQuantity();
                }
            }
            // Example: maximum 3 with selected quantities 1 and 2 gives a total of 3, so one more
            // tap shows the warning.
            if (selectedCount >= group.getAttributes().getMaximum()) {
                view.showWarning(AppSession.get().translate(
                        "modifier_maximum_limit"
                ));
            } else {
                ModifierItem actualItem = actualGroup.getModifierItems().get(position);
                if (actualItem.getId().equals(item.getId())) {
                    actualItem.getAttributes().setQuantity(1 + item.getAttributes().getQuantity());
                }
            }
        }
        this.getItemPrice(this.selectedItem, groupPosition);
    }

    /**
     * Toggles a modifier's selection, then reruns visibility rules and reprices.
     */
    @Override
    public void onModifierDeselected(boolean clickableBlock, int groupPosition, ModifierGroup group, int position, ModifierItem item) {
        // Single-choice group (maximum 1): the tapped item is selected and the others cleared, or
        // all are cleared when clickableBlock is false. A required group (minimum 1) forces
        // selection, so it cannot be emptied.
        if (group.getAttributes().getMaximum() == 1) {
            if (group.getAttributes().getMinimum() == 1) {
                clickableBlock = true;
            }
            for (ModifierItem actualItem : selectedItem.getModifierGroups().get(groupPosition).getModifierItems()) {
                actualItem.getAttributes().setSelected(clickableBlock && actualItem.getId().equals(item.getId()));
            }
        } else {
            ModifierGroup actualGroup = selectedItem.getModifierGroups().get(groupPosition);
            if (actualGroup != null) {
                int selectedCount = 0;
                for (ModifierItem prev : actualGroup.getModifierItems()) {
                    if (prev.getAttributes().isSelected()) {
                        selectedCount = selectedCount + prev.getAttributes().getQuantity();
                    }
                }
                // Larger groups: selecting is refused with a warning at the maximum. Deselecting
                // resets the quantity to 1, and only an entry at position with the same id is
                // changed.
                if (clickableBlock && selectedCount >= group.getAttributes().getMaximum()) {
                    view.showWarning(AppSession.get().translate(
                            "modifier_maximum_limit"
                    ));
                } else {
                    ModifierItem actualItem = actualGroup.getModifierItems().get(position);
                    if (actualItem.getId().equals(item.getId())) {
                        actualItem.getAttributes().setSelected(clickableBlock);
                        if (!clickableBlock) {
                            actualItem.getAttributes().setQuantity(1);
                        }
                    }
                }

            }

        }
        // Visibility runs before pricing, because hidden groups are left out of the price.
        updateModifierVisibility();
        this.getItemPrice(this.selectedItem, groupPosition);

    }

    /**
     * Returns the number of sizes.
     */
    @Override
    public int getCartCount() {
        return this.selectedItem.getSizes().getModifierItems().size();
    }

    /**
     * Item count of the given group, or across all of selectedItem's groups when null.
     */
    @Override
    public int getGroupIndex(ModifierGroup modifierGroup) {
        int numItems = 0;
        if (modifierGroup != null) {
            numItems = modifierGroup.getModifierItems().size();
        } else {
            for (ModifierGroup mGroup : this.selectedItem.getModifierGroups()) {
                numItems += mGroup.getModifierItems().size();
            }
        }

        return numItems;
    }

    /**
     * Returns the number of modifier groups.
     */
    @Override
    public int getSelectedCount() {
        return this.selectedItem.getModifierGroups().size();
    }

    public int getIngredientCount() {
        return selectedItem.getIngredients().size();
    }

    @Override
    public void clearSelection() {
        menuItems.clear();
    }

    /**
     * Returns an empty string when no location-allowed category holds the item.
     */
    @Override
    public String findCategoryId(String itemId) {
        for (MenuCategory category : filterCategoriesByLocation(categories)) {
            for (MenuItem item : category.getMenuItems()) {
                if (item.getId().equals(itemId)) {
                    return category.getId();
                }
            }
        }
        return "";
    }

    @Override
    public MenuCategory getCategoryOf(MenuItem item) {
        ArrayList<MenuCategory> categories = filterCategoriesByLocation(this.categories);
        int categoryId = item.getAttributes().getCategoryId();
        // A non-zero category id on the item is matched against category ids as text, and zero
        // falls back to searching each category's items. A non-zero id with no match returns null
        // without the item search.
        if (categoryId != 0) {
            for (MenuCategory category : categories) {
                if (String.valueOf(categoryId).equals(category.getId())) {
                    return category;
                }
            }
        } else {
            for (MenuCategory category : categories) {
                for (MenuItem categoryItem : category.getMenuItems()) {
                    if (categoryItem.getId().equals(item.getId())) {
                        return category;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void addFavorite(MenuItem item) {
        String category = "";
        // Looks up the item's category in the saved cache, where the last match wins, and passes
        // the category and item ids to view.showPair. Nothing happens if the item is in no cached
        // category.
        for (String categoryId : AppSession.get().getCategoryCache().keySet()) {
            if (AppSession.get().getCategoryCache().get(categoryId) != null &&
                    ((Set) ((Pair) AppSession.get().getCategoryCache().get(categoryId)).second)
                            .contains(item.getId())) {
                category = categoryId;
            }
        }

        if (!category.isEmpty()) {
            view.showPair(category, item.getId());
        }

    }

    /**
     * Converts the favorite to a menu item and passes the favorite's category id with that item's
     * id to view.showPair.
     */
    @Override
    public void removeFavorite(Favorite favorite) {
        MenuItem item = FavoriteMapper.toMenuItem(favorite);
        view.showPair(favorite.getCategoryId(), item.getId());
    }

    /**
     * Adds selectedItem to favorites when newValue is true or its id is not in the stored set;
     * otherwise removes it. On success, both paths reload favorites from page 1, update the stored
     * id set, refresh the item view and show a message.
     */
    @Override
    public void setRefreshing(boolean newValue) {
        if (newValue || !AppSession.get().getFavoriteIds().contains(selectedItem.getId())) {
            ApiClient applicationApi = ApiClient.getInstance();
            String customerId = AppConfig.INSTANCE.getUser().getId();
            JsonObject body = AddFavoriteItemBody.getCdn(LocaleManager.getInstance().getLanguage(), selectedItem);
            ApiCallback callback = new ApiCallback() {
                @Override
                public void onError(Object error) {
                    Log.e("MenuPresenter2", String.valueOf(error));
                    // An error body may hold "error" as an object or as an array; the detail of
                    // the object, or of the array's first entry, is shown, with the translated
                    // message as fallback.
                    if (error instanceof JSONObject) {
                        try {
                            JSONObject jError = (JSONObject) error;
                            Object err = jError.get("error");
                            String message = AppSession.get().translate(
                                    "error_add_to_favorites"
                            );
                            if (err instanceof JSONObject) {
                                message = ((JSONObject) err).getString("detail");
                            } else if (err instanceof JSONArray) {
                                message = ((JSONArray) err).getJSONObject(0).getString("detail");
                            }
                            view.showWarning(message);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            view.showWarning(AppSession.get().translate(
                                    "error_add_to_favorites"
                            ));
                        }
                    } else {
                        view.showWarning(AppSession.get().translate(
                                "error_add_to_favorites"
                        ));
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    // Reloads the whole favorites list starting at page 1, so it matches the
                    // server.
                    setItemEnabled(true, 1);
                    Set<String> favoriteIds = AppSession.get().getFavoriteIds();
                    favoriteIds.add(selectedItem.getId());
                    AppSession.get().saveFavoriteIds(favoriteIds);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Item ID", selectedItem.getId());
                    params.put("Item Name", selectedItem.getAttributes().getName());
                    view.logEvent("AddToFavorites", params, null, 0.0);
                    view.showItem(selectedItem);
                    view.showWarning(AppSession.get().translate(
                            "item_added_to_favorites"
                    ));
                }
            };
            applicationApi.addFavorite(customerId, body, callback);
        } else {
            ApiClient applicationApi = ApiClient.getInstance();
            String customerId = AppConfig.INSTANCE.getUser().getId();
            String itemId = selectedItem.getId();
            ApiCallback callback = new ApiCallback() {
                @Override
                public void onError(Object error) {
                    Log.e("MenuPresenter2", String.valueOf(error));
                    if (error instanceof JSONObject) {
                        try {
                            JSONObject jError = (JSONObject) error;
                            Object err = jError.get("error");
                            String message = AppSession.get().translate(
                                    "error_remove_from_favorites"
                            );
                            if (err instanceof JSONObject) {
                                message = ((JSONObject) err).getString("detail");
                            } else if (err instanceof JSONArray) {
                                message = ((JSONArray) err).getJSONObject(0).getString("detail");
                            }
                            view.showWarning(message);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            view.showWarning(AppSession.get().translate(
                                    "error_remove_from_favorites"
                            ));
                        }
                    } else {
                        view.showWarning(AppSession.get().translate(
                                "error_remove_from_favorites"
                        ));
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    setItemEnabled(true, 1);
                    Set<String> favoriteIds = AppSession.get().getFavoriteIds();
                    favoriteIds.remove(selectedItem.getId());
                    AppSession.get().saveFavoriteIds(favoriteIds);
                    view.showItem(selectedItem);
                    view.showWarning(AppSession.get().translate(
                            "item_removed_from_favorites"
                    ));
                }
            };
            applicationApi.removeFavorite(customerId, itemId, callback);
        }


    }

    /**
     * Decreasing stops at 1 and increasing has no cap. The count and the total are refreshed
     * either way.
     */
    @Override
    public void setLoadingVisible(boolean increase) {
        if (!increase && selectedItem.getAttributes().getQuantity() != 1) {
            selectedItem.getAttributes().setQuantity(selectedItem.getAttributes().getQuantity() - 1);
        } else if (increase) {
            selectedItem.getAttributes().setQuantity(selectedItem.getAttributes().getQuantity() + 1);
        }
        view.showCount(selectedItem.getAttributes().getQuantity());
        this.getItemPrice(this.selectedItem, -1);

    }

    /**
     * getItemPrice returns a unit price, so each is multiplied by quantity here. Each call also
     * pushes a total to the view, so the view is left showing the last cart item's total.
     */
    @Override
    public double getTotalPrice() {
        double price = 0.0;
        for (MenuItem item : AppSession.get().getCartItems()) {
            price += getItemPrice(item, -1) * item.getAttributes().getQuantity();
        }
        return price;
    }

    @Override
    public double getItemPrice(MenuItem item, int groupPosition) {
        // Starts from the item's price for the session location, or for null when there is no
        // store.
        double price = item.getPrice(AppSession.get().getStore() != null ? AppSession.getLocationId() : null);
        int selectedItemVal = 0;

        // a selected size replaces the base price
        if (item.getSizes().getModifierItems().size() > 0) {
            price = 0.0;
            int index = 0;
            Iterator sizes = item.getSizes().getModifierItems().iterator();
            while (sizes.hasNext()) {
                ModifierItem sizeItem = (ModifierItem) sizes.next();
                if (sizeItem.getAttributes().isSelected()) {
                    price = sizeItem.getAttributes().getPrice() + 0.0;
                    // The index of the selected size also picks the combo option that is priced
                    // below.
                    selectedItemVal = index;
                    break;
                }
                index++;
            }
        }
        // Only the first selected drink and the first selected fries are counted.
        for (ModifierItem drinkItem : item.getDrinks().getModifierItems()) {
            if (drinkItem.getAttributes().isSelected()) {
                price += drinkItem.getAttributes().getPrice();
                break;
            }
        }
        for (ModifierItem friesItem : item.getFries().getModifierItems()) {
            if (friesItem.getAttributes().isSelected()) {
                price += friesItem.getAttributes().getPrice();
                break;
            }
        }
        ArrayList<ModifierGroup> defaultModifierGroups = new ArrayList<>();

        // Groups currently hidden by their visibility config are left out of the price.
        for (ModifierGroup group : item.getModifierGroups()) {
            VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();

            if (visibilityConfig != null) {
                if (visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                    continue;
                }
            }
            defaultModifierGroups.add(group);
        }

        for (ModifierGroup modifierGroup : defaultModifierGroups) {
            // The setFavoriteState calls mark the free-allowance state only for the group at
            // groupPosition; -1 skips them all.
            if (modifierGroup.getAttributes().getFreeModifiersCount() == 0 && groupPosition >= 0 && groupPosition == selectedItem.getModifierGroups().indexOf(modifierGroup)) {
                view.setFavoriteState(true, groupPosition);
            }
            int numModifierItems = 0;
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    // Free allowance per group. Worked example: the free count is 2 and the
                    // running count is 0. The count plus this item's quantity becomes total. If
                    // total is 1, the item costs nothing and the running count becomes 1. If total
                    // is 3, the allowance is used up, the count is pinned at 2, and one unit is
                    // charged: price × (3 − 2).
                    if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && numModifierItems < modifierGroup.getAttributes().getFreeModifiersCount()) {
                        int total = numModifierItems + modifierItem.getAttributes().getQuantity();
                        if (total < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && groupPosition >= 0 && groupPosition == selectedItem.getModifierGroups().indexOf(modifierGroup)) {
                                view.setFavoriteState(false, groupPosition);
                            }
                            numModifierItems = numModifierItems + modifierItem.getAttributes().getQuantity();

                        } else {
                            if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && groupPosition >= 0 && groupPosition == selectedItem.getModifierGroups().indexOf(modifierGroup)) {
                                view.setFavoriteState(true, groupPosition);
                            }
                            numModifierItems = modifierGroup.getAttributes().getFreeModifiersCount();
                            price += modifierItem.getAttributes().getPrice() * (total - modifierGroup.getAttributes().getFreeModifiersCount());
                        }
                    } else {
                        // A group with no allowance, or one whose allowance is used up, charges
                        // price × quantity.
                        price = modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity() + price;
                    }
                }
            }
            if (numModifierItems == 0 && modifierGroup.getAttributes().getFreeModifiersCount() > 0 && groupPosition >= 0 && groupPosition == selectedItem.getModifierGroups().indexOf(modifierGroup)) {
                view.setFavoriteState(false, groupPosition);
            }

        }
        // Ingredients whose selected flag is set add their price.
        for (Ingredient ingredient : item.getIngredients()) {
            if (ingredient.getAttributes().isSelected()) {
                price += ingredient.getAttributes().getPrice();
            }
        }

        try {
            // Combo: each selected component item adds its price unless the item is sandwich-only,
            // and its selected modifiers add price × quantity. Any failure, such as a missing
            // combo index, keeps the price computed so far.
            if (item.isCombo) {
                for (MenuItemComponents components : item.combo.get(selectedItemVal).components) {
                    for (ComponentModifierItem componentModifierItem : components.items) {
                        if (componentModifierItem.selected) {
                            if (!item.isSandwichOnly) {
                                price += componentModifierItem.price;
                            }
                            if (!componentModifierItem.modifierGroups.isEmpty()) {
                                for (ModifierGroup modifierGroup : componentModifierItem.modifierGroups) {
                                    for (int i = 0; i < modifierGroup.getModifierItems().size(); i++) {
                                        if (modifierGroup.getModifierItems().get(i).getAttributes().isSelected()) {
                                            price = modifierGroup.getModifierItems().get(i).getAttributes().getPrice() * modifierGroup.getModifierItems().get(i).getAttributes().getQuantity() + price;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The view gets the line total, the unit price × item quantity, while the unit price is
        // returned.
        view.showTotal(item.getAttributes().getQuantity() * price);
        return price;
    }

    /**
     * A quantity of 0 deselects the modifier. Only the first entry with a matching id is changed.
     * The item is priced again.
     */
    @Override
    public void updateModifierItem(ModifierItem modifier, int componentPosition, int modifierPosition, int groupPosition, int quantity) {
        List<ModifierItem> localmodifiers = selectedItem.combo.get(comboIndex).components.get(componentPosition).items.get(modifierPosition).modifierGroups.get(groupPosition).getModifierItems();
        for (int i = 0; i < localmodifiers.size(); i++) {
            if (localmodifiers.get(i).getId().equals(modifier.getId())) {
                selectedItem.combo.get(comboIndex).components.get(componentPosition).items.get(modifierPosition).modifierGroups.get(groupPosition).getModifierItems().get(i).getAttributes().setQuantity(quantity);
                selectedItem.combo.get(comboIndex).components.get(componentPosition).items.get(modifierPosition).modifierGroups.get(groupPosition).getModifierItems().get(i).getAttributes().setSelected(quantity != 0);
                break;
            }
        }
        this.view.showComponents(componentPosition, selectedItem.combo.get(comboIndex).components.get(componentPosition).items, modifierPosition);
        this.getItemPrice(this.selectedItem, -1);
    }

    /**
     * In a group with maximum 1, adding selects the tapped modifier at quantity 1 and clears every
     * other one to 0. In larger groups, adding selects only the tapped one at quantity 1, and
     * removing deselects it but keeps its quantity. Failures are logged, and the components are
     * shown again either way.
     * The item is priced again.
     */
    @Override
    public void updateModifierQuantity(ModifierGroup group, ModifierItem modifier, int componentPosition, final int modifierPosition, int groupPosition, boolean add) {
        try {
            List<ModifierItem> localmodifiers = selectedItem.combo.get(comboIndex).components.get(componentPosition).items.get(modifierPosition).modifierGroups.get(groupPosition).getModifierItems();
            if (add && group.getAttributes().getMaximum() == 1) {
                for (int i = 0; i < localmodifiers.size(); i++) {
                    if (localmodifiers.get(i).getId().equals(modifier.getId())) {
                        selectedItem.combo.get(comboIndex).components.get(componentPosition).items.get(modifierPosition).modifierGroups.get(groupPosition).getModifierItems().get(i).getAttributes().setQuantity(1);
                        selectedItem.combo.get(comboIndex).components.get(componentPosition).items.get(modifierPosition).modifierGroups.get(groupPosition).getModifierItems().get(i).getAttributes().setSelected(true);
                    } else {
                        selectedItem.combo.get(comboIndex).components.get(componentPosition).items.get(modifierPosition).modifierGroups.get(groupPosition).getModifierItems().get(i).getAttributes().setQuantity(0);
                        selectedItem.combo.get(comboIndex).components.get(componentPosition).items.get(modifierPosition).modifierGroups.get(groupPosition).getModifierItems().get(i).getAttributes().setSelected(false);
                    }
                }
            } else {
                for (int i = 0; i < localmodifiers.size(); i++) {
                    if (localmodifiers.get(i).getId().equals(modifier.getId())) {
                        if (add) {
                            selectedItem.combo.get(comboIndex).components.get(componentPosition).items.get(modifierPosition).modifierGroups.get(groupPosition).getModifierItems().get(i).getAttributes().setQuantity(1);
                            selectedItem.combo.get(comboIndex).components.get(componentPosition).items.get(modifierPosition).modifierGroups.get(groupPosition).getModifierItems().get(i).getAttributes().setSelected(true);
                        } else {
                            selectedItem.combo.get(comboIndex).components.get(componentPosition).items.get(modifierPosition).modifierGroups.get(groupPosition).getModifierItems().get(i).getAttributes().setSelected(false);
                        }
                        break;
                    }
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.view.showComponents(componentPosition, selectedItem.combo.get(comboIndex).components.get(componentPosition).items, modifierPosition);
        this.getItemPrice(this.selectedItem, -1);
    }

    @Override
    public void updateComponent(ComponentModifierItem selectedComponent, int componentPosition,
                                int modifierPosition) {
        // Replaces the component entry at modifierPosition and clears the selection flag at the
        // previously recorded position, if it is still in range. It then records the new position
        // and tells the view both positions.
        selectedItem.combo.get(comboIndex).components.get(componentPosition).items.set(modifierPosition, selectedComponent);

        String componentId = selectedItem.combo.get(comboIndex).components.get(componentPosition).id;
        int previousPosition = 0;
        // With no record for this component, 0 is reported as the previous position, but nothing
        // is cleared.
        if (selectedComponentIndexes.containsKey(componentId)) {
            previousPosition = selectedComponentIndexes
                    .get(componentId);
            if (previousPosition < selectedItem.combo.get(comboIndex).components
                    .get(componentPosition).items.size()) {
                selectedItem.combo.get(comboIndex).components
                        .get(componentPosition).items.get(previousPosition).selected = false;
            }
        }
        selectedComponentIndexes.put(componentId, modifierPosition);

        view.showModifiers(componentPosition,
                selectedItem.combo.get(comboIndex).components
                        .get(componentPosition).items,
                previousPosition, modifierPosition);
    }

    /**
     * Sets comboIndex, which the combo update methods use.
     */
    @Override
    public void setCartBadge(int cartBadge) {
        this.comboIndex = cartBadge;
    }

    /**
     * Builds a detailed copy of the item with id selectItem, without touching selectedItem. It
     * returns null when the item is not found or anything fails.
     */
    @Override
    public MenuItem findItemByName(String selectItem) {
        AppDatabase db = AppDatabase.getInstance();
        String itemJson = getItemJson(db, selectItem);
        if (!itemJson.isEmpty()) {
            try {
                final MenuItem item = new Gson().fromJson(itemJson, MenuItem.class);

                // Allergens
                LinkedList allergens = new LinkedList<>();

                for (AllergenRecord record : db.allergenDao()
                        .getByIds(item.getAllergensIds().toArray(new String[item.getAllergensIds().size()]))) {
                    allergens.add(AllergenCdn.convert(new Gson()
                            .fromJson(record.json, AllergenCdn.class), LocaleManager.getInstance().getLanguage()));
                }
                Collections.sort(allergens, new AllergenOrder());

                item.setAllergens(allergens);

                // Ingredients
                LinkedList<Ingredient> ingredients = new LinkedList<>();
                // Ingredients are looked up by the ids of the item's ingredient entries, not by
                // their ingredient ids as updateSearchState does.
                ArrayList<String> ingredientIds = new ArrayList<>();

                for (Ingredient ingredient : item.getIngredientIds()) {
                    ingredientIds.add(ingredient.getId());
                }

                for (IngredientRecord record : db.ingredientDao()
                        .getByIds(ingredientIds.toArray(new String[ingredientIds.size()]))) {
                    ingredients.add(IngredientCdn
                            .convert(new Gson().fromJson(record.json, IngredientCdn.class), LocaleManager.getInstance().getLanguage()));
                }

                Collections.sort(ingredients, new IngredientOrder());

                item.setIngredients(ingredients);


                // Modifiers

                ModifierGroup sizeGroup = new ModifierGroup();
                LinkedList<ModifierGroup> groups = new LinkedList<>();
                HashMap<String, ModifierGroup> modifierGroupIds = new HashMap<>();
                for (ModifierGroup group : item.getModifierGroupIds()) {
                    modifierGroupIds.put(group.getId(), group);
                }

                for (ModifierGroupRecord modifierGroupRecord : db.modifierGroupDao()
                        .getByIds(
                                modifierGroupIds.keySet().toArray(new String[modifierGroupIds.size()])
                        )
                ) {
                    ModifierGroupCdn modifierGroupCdn = new Gson()
                            .fromJson(modifierGroupRecord.json, ModifierGroupCdn.class);
                    LinkedList<ModifierItem> modifierGroupedItems = new LinkedList<>();

                    // Every modifier listed on the stored group is loaded, and no store exclusion
                    // is applied.
                    for (ModifierItemRecord modifierItemRecord : db.modifierItemDao()
                            .getByIds(modifierGroupCdn.getAttributes().getModifiers().toArray(
                                    new String[modifierGroupCdn.getAttributes().getModifiers().size()]))) {
                        ModifierItemCdn modifierItemCdn = new Gson()
                                .fromJson(modifierItemRecord.json, ModifierItemCdn.class);
                        ModifierItem modifierItems = ModifierItemCdn
                                .convert(modifierItemCdn, LocaleManager.getInstance().getLanguage());
                        modifierGroupedItems.add(modifierItems);
                    }

                    Collections.sort(modifierGroupedItems, new ModifierItemOrder());

                    ModifierGroup modifierGroup = ModifierGroupCdn
                            .convert(modifierGroupCdn, LocaleManager.getInstance().getLanguage());
                    ModifierGroup modifierGroupFinal = modifierGroupIds.get(modifierGroup.getId());
                    if (modifierGroupFinal != null) {
                        modifierGroup.getAttributes().setMinimum(modifierGroupFinal.getMin());
                        modifierGroup.getAttributes().setMaximum(modifierGroupFinal.getMax());
                        modifierGroup.getAttributes()
                                .setDisplayOrder(modifierGroupFinal.getDisplayOrder());

                        modifierGroup.getAttributes()
                                .setFreeModifiersCount(modifierGroupFinal.getFreeModifiersCount());
                        modifierGroup
                                .setDefaultModifiers(new ArrayList<String>(modifierGroupFinal.getDefaultModifiers()));
                        modifierGroup.getAttributes()
                                .setVisibilityConfig(modifierGroupFinal.getVisibilityConfig());
                    }
                    int totalItems = modifierGroupedItems.size();

                    ArrayList<ModifierItem> items = new ArrayList<>();
                    for (int j = 0; j < totalItems; j++) {
                        boolean find = false;
                        for (int k = 0; k < modifierGroup.getExcludeModifiers().size(); k++) {
                            if (modifierGroupedItems.get(j).getId().equalsIgnoreCase(String.valueOf(modifierGroup.getExcludeModifiers().get(k)))) {
                                find = true;
                                break;
                            }
                        }
                        if (!find) {
                            items.add(modifierGroupedItems.get(j));
                        }

                    }
                    modifierGroup.setModifierItems(modifierGroupedItems);
                    // As in updateSearchState, the group with the stored SIZES type becomes the
                    // sizes group.
                    if (modifierGroupRecord.type == ModifierGroupType.SIZES.getValue()) {
                        sizeGroup = modifierGroup;
                    } else {
                        groups.add(modifierGroup);
                    }
                }

                item.setSizes(sizeGroup);


                Collections.sort(groups, new ModifierGroupSortOrder());

                item.setModifierGroups(groups);

                LinkedList<ModifierGroup> drinkModifierGroups = new LinkedList<>();

                for (ModifierGroup group : item.getModifierGroups()) {
                    if (group.getModifierItems().size() > 0) {
                        drinkModifierGroups.add(group);
                    }
                }

                // Non-empty groups are sorted again with ModifierGroupAttributeOrder, after the
                // earlier ModifierGroupSortOrder sort.
                Collections.sort(drinkModifierGroups, new ModifierGroupAttributeOrder());

                if (item.getSizes().getModifierItems().size() > 0) {
                    item.getSizes().getModifierItems().get(0).getAttributes().setSelected(true);
                }

                item.setModifierGroups(drinkModifierGroups);

                for (ModifierGroup group : item.getModifierGroups()) {
                    Set<String> defaultIds = group.getDefaultModifiers();
                    if (group.getModifierItems().size() > 0
                            && group.getAttributes().getMinimum() > 0) {
                        if (defaultIds.size() > 0) {
                            int selected = 0;

                            for (int i = 0; i < group.getModifierItems().size(); ++i) {
                                ModifierItem groupItem = group.getModifierItems().get(i);
                                if (selected < group.getAttributes().getMaximum()
                                        && defaultIds.contains(groupItem.getId())) {
                                    group.getModifierItems().get(i)
                                            .getAttributes().setSelected(true);
                                    ++selected;
                                }
                            }
                        } else if (group.getAttributes().getMinimum() == 1) {
                            group.getModifierItems().get(0)
                                    .getAttributes().setSelected(true);
                        }
                    }
                }

                VisibilityConfig sizesVisibilityConfig = item.getSizes().getAttributes().getVisibilityConfig();
                if (sizesVisibilityConfig != null) {
                    List<VisibilityConfigRule> sizesRules = sizesVisibilityConfig.getRules();

                    if (sizesRules != null && sizesRules.size() > 0) {
                        VisibilityConfigRule rule = sizesRules.get(0);
                        if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                            for (ModifierGroup group : item.getModifierGroups()) {
                                if (!(item.getSizes().getId()).equals(group.getId())) {
                                    if ((rule.getTargetId()).equals(group.getId())) {
                                        if ((rule.getTargetIs()) != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                            int selectedItems = 0;

                                            for (ModifierItem groupItem : group.getModifierItems())
                                                if (groupItem.getAttributes().isSelected()) {
                                                    selectedItems++;
                                                }
                                            if (selectedItems > 0) {

                                                item.getSizes().getAttributes().getVisibilityConfig().setInitialValue("");
                                            } else {

                                                item.getSizes().getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                            }
                                        }

                                    }
                                }

                            }

                        }
                    }
                }

                for (ModifierGroup modifierGroup : item.getModifierGroups()) {
                    VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                    if (visibilityConfig == null) {
                        continue;
                    }
                    List<VisibilityConfigRule> rules = visibilityConfig.getRules();
                    if (rules == null || rules.size() <= 0) {
                        continue;
                    }
                    VisibilityConfigRule rule = rules.get(0);
                    if (rule.getTargetType() == null) {
                        continue;
                    }
                    if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                        if (!(modifierGroup.getId()).equals(item.getSizes().getId())
                                && (rule.getTargetId()).equals(item.getSizes().getId())
                                && (rule.getTargetIs()) != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                            int selectedItems = 0;

                            for (ModifierItem groupItem : item.getSizes().getModifierItems())
                                if (groupItem.getAttributes().isSelected()) {
                                    selectedItems++;
                                }

                            if (selectedItems > 0) {
                                modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("");
                            } else {
                                modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                            }
                        }
                        ModifierGroup targetGroup = null;
                        for (ModifierGroup rmodifierGroup : item.getModifierGroups()) {
                            if (!(modifierGroup.getId()).equals(rmodifierGroup.getId())
                                    && (rule.getTargetId()).equals(rmodifierGroup.getId())) {
                                targetGroup = rmodifierGroup;
                                break;
                            }
                        }
                        if (targetGroup == null) {
                            continue;
                        }
                        if ((rule.getTargetIs()) == null || !rule.getTargetIs().equalsIgnoreCase("selected")) {
                            continue;
                        }
                        int selectedItems = 0;

                        for (ModifierItem groupItem : targetGroup.getModifierItems())
                            if (groupItem.getAttributes().isSelected()) {
                                selectedItems++;
                            }

                        if (selectedItems > 0) {
                            modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("");
                        } else {
                            modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                        }
                    } else if (rule.getTargetType().equalsIgnoreCase("modifier")) {
                        Set<String> selectedList = new HashSet<>();
                        for (ModifierItem selectedModifier : item.getSizes().getModifierItems()) {
                            if (selectedModifier.getAttributes().isSelected()) {
                                selectedList.add(selectedModifier.getId());
                                break;
                            }
                        }

                        for (ModifierGroup mmodifierGroup : item.getModifierGroups()) {
                            if (!modifierGroup.getId().equals(mmodifierGroup.getId())) {

                                for (ModifierItem mmodifierItem : mmodifierGroup.getModifierItems()) {
                                    if (mmodifierItem.getAttributes().isSelected()) {
                                        selectedList.add(mmodifierItem.getId());
                                    }
                                }
                            }

                        }
                        if (rule.getTargetId() != null && selectedList.contains(rule.getTargetId())) {
                            if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("");
                            } else {
                                modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                            }
                        } else if (!rule.getTargetId().isEmpty()) {
                            modifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                        }

                    }
                }
                return item;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }

        }
        return null;
    }

    /**
     * Remembers the image for onRetry, then continues as loadCategory does.
     */
    @Override
    public void loadImage(ImageView image) {
        pendingImage = image;
        loadCategory();
    }

    /**
     * Selects and shows the first location-allowed category whose id matches slug, ignoring case.
     * Nothing happens when there is no match.
     */
    @Override
    public void showTitle(String slug) {
        ArrayList<MenuCategory> categories = this.filterCategoriesByLocation(this.categories);
        for (MenuCategory category : categories) {
            if (category.getId().equalsIgnoreCase(slug)) {
                this.selectedCategory = category;
                this.view.showCategory(categories.indexOf(category), category);
                break;
            }
        }

    }

    // The item screen's quantity stepper and sandwich-only switch (MenuItemFragment).

    /** One more of the item; the total follows. */
    public void increaseCount() {
        selectedItem.getAttributes().setQuantity(selectedItem.getAttributes().getQuantity() + 1);
        view.showCount(selectedItem.getAttributes().getQuantity());
        getItemPrice(selectedItem, -1);
    }

    /** One less of the item, never below 1; the total follows. */
    public void decreaseCount() {
        if (selectedItem.getAttributes().getQuantity() > 1) {
            selectedItem.getAttributes().setQuantity(selectedItem.getAttributes().getQuantity() - 1);
        }
        view.showCount(selectedItem.getAttributes().getQuantity());
        getItemPrice(selectedItem, -1);
    }

    /** A detailed copy of the item, for its sandwich-only form; null when it is not in the cache. */
    public MenuItem getSandwichOnlyItem(String itemId) {
        return findItemByName(itemId);
    }

    // MenuView members with no counterpart above.

    /** The item with the chosen size (combo option) becomes the one edited, priced again. */
    @Override
    public void addToCart(MenuItem item) {
        selectedItem = item;
        // comboIndex becomes the index of the first selected size. It keeps its old value when no
        // size is selected.
        for (int i = 0; i < item.getSizes().getModifierItems().size(); i++) {
            if (item.getSizes().getModifierItems().get(i).getAttributes().isSelected()) {
                comboIndex = i;
                break;
            }
        }
        getItemPrice(item, -1);
    }

    @Override
    public void onCouponClicked(int position) {
        removeItem(position);
    }

    /**
     * Throws NumberFormatException for text that is not a number.
     */
    @Override
    public String formatPrice(String s) {
        return PriceFormatter.formatPrice(Double.parseDouble(s)).toString();
    }

    @Override
    public void showMessage(String message) {
        view.showWarning(message);
    }

    /** The selected category's position among the visible ones. */
    @Override
    public int getCurrentPage() {
        // indexOf gives -1 when the category is not among the visible ones.
        return getCategories().indexOf(selectedCategory);
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void notifyDataChanged() {
    }

    @Override
    public void showLoading() {
    }

    // The home screen's calls (menu.MenuPresenterImpl), answered with this presenter's lists.

    @Override
    public ArrayList<MenuItem> getRecentOrders() {
        // Returns the recent items through getPopularItems.
        return getPopularItems();
    }

    @Override
    public int getPopularCount() {
        // Counts the best sellers through getCategoryCount.
        return getCategoryCount();
    }

    @Override
    public int getSearchedItemsCount() {
        // Counts the search results.
        return getItemCount();
    }

    @Override
    public void updateOrderType() {
        // Runs the single-store preselection in showCart.
        showCart();
    }

    @Override
    public void fetchNearestStore() {
        // Reloads the session store and its status through refreshMenu.
        refreshMenu();
    }

    @Override
    public void setMenuCategoryId(String menuCategoryId) {
        // Records a category that carries only this id, through openUrl.
        openUrl(menuCategoryId);
    }

    @Override
    public void setMenuItemId(String menuItemId) {
        // Opens the item through updateSearchState without adding it to the cart.
        updateSearchState(false, menuItemId);
    }

    @Override
    public void setItemHandled(boolean handled) {
    }

    @Override
    public void selectCategoryById(String menuCategoryId) {
        // Selects and shows the category through showTitle.
        showTitle(menuCategoryId);
    }
}
