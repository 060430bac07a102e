package menu;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.adapters.ModifierItemViewHolderNew;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.App;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import android.util.Pair;

import com.ixravel.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import api.ApiClient;
import app.menu.adapter.CouponClickListener;
import app.menu2.MenuPresenter;
import app.menu2.MenuView;
import common.AppConfig;
import network.ApiCallback;
import session.AppSession;
import utils.LocaleManager;

/**
 * The home screen's presenter. It reads the menu catalog, the best sellers, the campaigns and, for
 * a signed-in customer, the favourites and recently ordered items from the backend, keeps them,
 * and fills the home rows through the view (a NewMenuHomePageFragment).
 */
public class MenuPresenterImpl implements MenuView {
    private static final Gson GSON = new Gson();

    private final MenuPresenter view;

    /** The loaded catalog, one for all the screens' presenters (home, the menu, Popular now). */
    private static final ArrayList<MenuCategory> categories = new ArrayList<>();
    private final ArrayList<MenuItem> popularItems = new ArrayList<>();
    private final ArrayList<MenuItem> recentItems = new ArrayList<>();
    private final ArrayList<Campaign> campaigns = new ArrayList<>();
    private final ArrayList<Favorite> favorites = new ArrayList<>();
    /** Favourites gathered page by page until the last page arrives. */
    private final ArrayList<Favorite> favoritePages = new ArrayList<>();
    /** Counts the favourite loads begun; the pages of an older load are dropped. */
    private int favoriteLoad;
    /** The last search's results; the search adapter shows this same list. */
    private final ArrayList<MenuItem> searchedItems = new ArrayList<>();

    private MenuCategory selectedCategory = new MenuCategory();
    private MenuItem selectedItem = new MenuItem();

    public MenuPresenterImpl(MenuPresenter view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    // ---- loading ----

    /** The application's menu catalog: its categories, each with its items, in display order. */
    @Override
    public void loadMenu() {
        App config = AppSession.getInstance().getConfig();
        ApiClient.getInstance().fetchCatalog(config.getAttributes().getDefaultMenuId(), new Failing() {
            @Override
            public void onSuccess(Object response) {
                categories.clear();
                // The item and favourites screens read each item's JSON from the session's store
                // (resolveString, getCachedItemJson); all of them are written there in one go.
                Map<String, String> itemJson = new HashMap<>();
                for (JsonElement element : document(response).getAsJsonArray("data")) {
                    JsonObject entry = element.getAsJsonObject();
                    JsonObject attributes = entry.getAsJsonObject("attributes");
                    MenuCategory category = new MenuCategory();
                    category.id = entry.get("id").getAsString();
                    category.attributes = GSON.fromJson(attributes.get("menu-category"), MenuCategory.Attributes.class);
                    List<MenuItem> items = new ArrayList<>();
                    Set<String> itemIds = new HashSet<>();
                    for (JsonElement itemElement : attributes.getAsJsonArray("menu-items")) {
                        // The catalog's items are flat: id and is-combo beside the attributes.
                        MenuItem item = GSON.fromJson(itemElement, MenuItem.class);
                        item.attributes = GSON.fromJson(itemElement, MenuItem.Attributes.class);
                        items.add(item);
                        itemJson.put(item.getId(), GSON.toJson(item));
                        itemIds.add(item.getId());
                    }
                    category.setMenuItems(items);
                    AppSession.getInstance().getCategoryCache().put(category.id, new Pair<>(category, itemIds));
                    // A category with no items has nothing to show.
                    if (!items.isEmpty()) {
                        categories.add(category);
                    }
                }
                AppSession.setPreferences(BaseApplication.instance, itemJson);
                view.showCategories(false, getCategories());
            }
        });
    }

    /** The campaigns (digital coupons) on offer, shown in the coupons row. */
    @Override
    public void scrollToTop() {
        ApiClient.getInstance().fetchCampaigns(new Failing() {
            @Override
            public void onSuccess(Object response) {
                campaigns.clear();
                for (JsonElement resource : document(response).getAsJsonArray("data")) {
                    campaigns.add(GSON.fromJson(resource, Campaign.class));
                }
                view.showCampaigns(campaigns);
            }
        });
    }

    /** The best sellers, shown in the popular-now row. */
    @Override
    public void resetScroll() {
        ApiClient.getInstance().fetchBestSellers(new Failing() {
            @Override
            public void onSuccess(Object response) {
                popularItems.clear();
                popularItems.addAll(items(response));
                view.showMenuItems(popularItems);
            }
        });
    }

    /**
     * The signed-in customer's favourites from the given page on; each page asks for the next
     * until the last, then the whole list replaces the favourites and is shown.
     */
    @Override
    public void setItemEnabled(final boolean refresh, final int page) {
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            return;
        }
        if (page == 1) {
            favoritePages.clear();
            favoriteLoad++;
        }
        final int load = favoriteLoad;
        ApiClient.getInstance().fetchFavorites(AppConfig.INSTANCE.getUser().getId(), String.valueOf(page), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                if (load != favoriteLoad) {
                    return;
                }
                JsonObject document = document(response);
                for (JsonElement resource : document.getAsJsonArray("data")) {
                    favoritePages.add(GSON.fromJson(resource, Favorite.class));
                }
                int totalPages = document.getAsJsonObject("meta").getAsJsonObject("pagination").get("total-pages").getAsInt();
                if (page < totalPages) {
                    setItemEnabled(refresh, page + 1);
                    return;
                }
                favorites.clear();
                favorites.addAll(favoritePages);
                Set<String> favoriteIds = new HashSet<>();
                for (Favorite favorite : favorites) {
                    favoriteIds.add(favorite.getAttributes().getItemId());
                }
                AppSession.getInstance().saveFavoriteIds(favoriteIds);
                view.showFavoriteList(refresh, getFavorites());
            }

            @Override
            public void onError(Object error) {
                view.showFavoriteList(refresh, getFavorites());
            }
        });
    }

    /** The signed-in customer's recently ordered items, shown in the order-again row. */
    @Override
    public void loadRecentItems() {
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            return;
        }
        ApiClient.getInstance().fetchRecentItems(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                recentItems.clear();
                recentItems.addAll(items(response));
                view.showRecent(recentItems);
            }

            @Override
            public void onError(Object error) {
                view.showRecent(recentItems);
            }
        });
    }

    /** Items from the loaded menu whose name holds the query, in any case; shown as search results. */
    @Override
    public void searchItems(String query) {
        searchedItems.clear();
        String language = LocaleManager.getInstance().getLanguage();
        String needle = query.trim().toLowerCase(Locale.ROOT);
        Set<String> found = new HashSet<>();
        for (MenuCategory category : getCategories()) {
            for (MenuItem item : category.getMenuItems()) {
                if (item.getName(language).toLowerCase(Locale.ROOT).contains(needle) && found.add(item.getId())) {
                    searchedItems.add(item);
                }
            }
        }
        view.showFavorites(searchedItems);
    }

    // ---- order type, store and address (kept in AppSession) ----

    /** Keeps the session's order type one the application offers; otherwise none is chosen. */
    @Override
    public void updateOrderType() {
        AppSession session = AppSession.getInstance();
        OrderType orderType = session.getOrderType();
        if (orderType == null || orderType != OrderType.NONE && !session.getConfig().getAttributes().getOrderTypes().contains(orderType)) {
            session.setOrderType(OrderType.NONE);
            session.setSelectedStore(null);
        }
    }

    /** Reloads the selected store so the session holds its current details. */
    @Override
    public void refreshMenu() {
        final Store store = AppSession.getInstance().getSelectedStore();
        if (store == null) {
            return;
        }
        ApiClient.getInstance().fetchStore(store.getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                Store updated = GSON.fromJson(document(response).get("data"), Store.class);
                AppSession.getInstance().setSelectedStore(updated);
                view.showStore(updated);
            }

            @Override
            public void onError(Object error) {
                view.showStore(store);
            }
        });
    }

    /** Reloads the signed-in customer's delivery address into the session and shows its line. */
    @Override
    public void loadDeliveryAddress() {
        final Address address = AppSession.getInstance().getDeliveryAddress();
        if (address == null || !AppConfig.INSTANCE.isLoggedIn()) {
            return;
        }
        ApiClient.getInstance().fetchAddress(AppConfig.INSTANCE.getUser().getId(), address.getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                Address updated = GSON.fromJson(document(response).get("data"), Address.class);
                AppSession.getInstance().setDeliveryAddress(updated);
                view.showName(updated.getAttributes().getLine1());
            }

            @Override
            public void onError(Object error) {
                view.showName(address.getAttributes().getLine1());
            }
        });
    }

    /**
     * When the app may choose the store itself (force-location 0) and offers a single order type
     * other than delivery, the one store serving it is taken with that order type. When the
     * customer must choose (force-location 1), no store or order type is kept.
     */
    @Override
    public void fetchNearestStore() {
        App.Attributes config = AppSession.getInstance().getConfig().getAttributes();
        final List<OrderType> orderTypes = config.getOrderTypes();
        if (config.forceLocation == 0 && orderTypes.size() == 1 && !orderTypes.contains(OrderType.DELIVERY)) {
            ApiClient.getInstance().fetchStores("1", new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    com.google.gson.JsonArray data = document(response).getAsJsonArray("data");
                    if (data.size() != 1) {
                        return;
                    }
                    Store store = GSON.fromJson(data.get(0), Store.class);
                    OrderType orderType = orderTypes.get(0);
                    if (orderType == OrderType.DINE_IN || orderType == OrderType.PICKUP && store.getAttributes().pickupEnabled) {
                        AppSession.getInstance().setSelectedStore(store);
                        AppSession.getInstance().setOrderType(orderType);
                        // The store's excluded categories leave the tabs if the menu came first.
                        view.showCategories(false, getCategories());
                        view.onLoaded();
                    }
                }

                @Override
                public void onError(Object error) {
                }
            });
        } else if (config.forceLocation == 1) {
            AppSession.getInstance().setSelectedStore(null);
            AppSession.getInstance().setOrderType(OrderType.NONE);
        }
    }

    // ---- lists ----

    /** The categories the selected store offers (all of them while no store is selected). */
    @Override
    public ArrayList<MenuCategory> getCategories() {
        String storeId = AppSession.getLocationId();
        ArrayList<MenuCategory> visible = new ArrayList<>();
        for (MenuCategory category : categories) {
            if (storeId == null || !category.getExcludedLocations().contains(storeId)) {
                visible.add(category);
            }
        }
        return visible;
    }

    @Override
    public int getCategoryCount() {
        return getCategories().size();
    }

    /** Positions past the end give the last category; null while no menu is loaded. */
    @Override
    public MenuCategory getCategoryAt(int position) {
        ArrayList<MenuCategory> visible = getCategories();
        if (visible.isEmpty()) {
            return null;
        }
        return visible.get(Math.min(position, visible.size() - 1));
    }

    @Override
    public ArrayList<MenuItem> getPopularItems() {
        return popularItems;
    }

    @Override
    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    @Override
    public ArrayList<Favorite> getFavorites() {
        return favorites;
    }

    @Override
    public ArrayList<MenuItem> getRecentOrders() {
        return recentItems;
    }

    /** Number of campaigns (the coupons row's count). */
    @Override
    public int getSelectedIndex() {
        return campaigns.size();
    }

    /** Number of favourites (the favourites row's count). */
    @Override
    public int getItemCount() {
        return favorites.size();
    }

    @Override
    public int getFavoriteCount() {
        return favorites.size();
    }

    @Override
    public int getPopularCount() {
        return popularItems.size();
    }

    /** Number of recently ordered items (the order-again row's count). */
    @Override
    public int getColumnCount() {
        return recentItems.size();
    }

    @Override
    public int getRecentCount() {
        return recentItems.size();
    }

    /** Number of search results (the search list's count). */
    @Override
    public int getCartCount() {
        return searchedItems.size();
    }

    @Override
    public int getSearchedItemsCount() {
        return searchedItems.size();
    }

    /** The cart's total: each line's price with its choices, times its quantity. */
    @Override
    public double getTotalPrice() {
        double total = 0.0;
        for (MenuItem item : AppSession.getInstance().getCartItems()) {
            total += presenter.CartPresenterImpl.linePrice(item);
        }
        return total;
    }

    // ---- finding and selecting ----

    /** The item with that id in the loaded menu, or null. */
    @Override
    public MenuItem findItem(String itemId) {
        for (MenuCategory category : categories) {
            for (MenuItem item : category.getMenuItems()) {
                if (item.getId().equals(itemId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The item with that name (in the current language) in the loaded menu, or null. */
    @Override
    public MenuItem findItemByName(String name) {
        String language = LocaleManager.getInstance().getLanguage();
        for (MenuCategory category : categories) {
            for (MenuItem item : category.getMenuItems()) {
                if (item.getName(language).equalsIgnoreCase(name)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The id of the visible category holding the item; "" when none does. */
    @Override
    public String findCategoryId(String itemId) {
        MenuCategory category = categoryHolding(itemId);
        return category == null ? "" : category.getId();
    }

    /** The visible category holding the item, or null. */
    @Override
    public MenuCategory getCategoryOf(MenuItem item) {
        return categoryHolding(item.getId());
    }

    private MenuCategory categoryHolding(String itemId) {
        for (MenuCategory category : getCategories()) {
            for (MenuItem item : category.getMenuItems()) {
                if (item.getId().equals(itemId)) {
                    return category;
                }
            }
        }
        return null;
    }

    @Override
    public void setMenuCategoryId(String menuCategoryId) {
        selectedCategory = new MenuCategory();
        selectedCategory.id = menuCategoryId;
        for (MenuCategory category : categories) {
            if (category.getId().equals(menuCategoryId)) {
                selectedCategory = category;
            }
        }
    }

    @Override
    public void setMenuItemId(String menuItemId) {
        MenuItem item = findItem(menuItemId);
        if (item == null) {
            item = new MenuItem();
            item.id = menuItemId;
        }
        selectedItem = item;
    }

    /** Nothing on the home screen reads whether the pending item was shown. */
    @Override
    public void setItemHandled(boolean handled) {
    }

    @Override
    public MenuCategory getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    public MenuItem getSelectedItem() {
        return selectedItem;
    }

    /** Selects the item (the one a favourite toggle then acts on). */
    @Override
    public void openItem(MenuItem menuItem) {
        selectedItem = menuItem;
    }

    @Override
    public void selectCategory(MenuCategory menuCategory) {
        selectedCategory = menuCategory;
    }

    @Override
    public void selectItem(MenuItem item) {
        selectedItem = item;
    }

    /** Selects the visible category with that id and has the view open it. */
    @Override
    public void selectCategoryById(String menuCategoryId) {
        ArrayList<MenuCategory> visible = getCategories();
        for (int i = 0; i < visible.size(); i++) {
            if (visible.get(i).getId().equals(menuCategoryId)) {
                selectedCategory = visible.get(i);
                view.showCategory(i, selectedCategory);
                return;
            }
        }
    }

    /** Opens the item (its detail screen, to add it to the bag) when the menu holds it. */
    @Override
    public void addFavorite(MenuItem menuItem) {
        MenuCategory category = getCategoryOf(menuItem);
        if (category != null) {
            view.onItemSelected(category, menuItem);
        }
    }

    /** Opens the favourite's item in its category. */
    @Override
    public void removeFavorite(Favorite favorite) {
        MenuItem item = findItem(favorite.getAttributes().getItemId());
        if (item != null) {
            addFavorite(item);
        }
    }

    /**
     * Adds the selected item to the signed-in customer's favourites, or removes it when it is one
     * already and add is false; then reloads the favourites.
     */
    @Override
    public void setRefreshing(boolean add) {
        final MenuItem item = selectedItem;
        final Set<String> favoriteIds = new HashSet<>(AppSession.getInstance().getFavoriteIds());
        final boolean adding = add || !favoriteIds.contains(item.getId());
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                if (adding) {
                    favoriteIds.add(item.getId());
                } else {
                    favoriteIds.remove(item.getId());
                }
                AppSession.getInstance().saveFavoriteIds(favoriteIds);
                view.showWarning(AppSession.getInstance().getTranslation(adding ? "item_added_to_favorites" : "item_removed_from_favorites"));
                setItemEnabled(true, 1);
            }

            @Override
            public void onError(Object error) {
                view.showWarning(AppSession.getInstance().getTranslation(adding ? "error_add_to_favorites" : "error_remove_from_favorites"));
            }
        };
        String customerId = AppConfig.INSTANCE.getUser().getId();
        if (adding) {
            JsonObject body = new JsonObject();
            body.addProperty("item-id", item.getId());
            ApiClient.getInstance().addFavorite(customerId, body, callback);
        } else {
            ApiClient.getInstance().removeFavorite(customerId, item.getId(), callback);
        }
    }

    /** A tap on an item row (MenuItemViewHolder2, SearchMenuViewHolder): opens the item. */
    @Override
    public void onItemClicked(MenuCategory selectedCategory, MenuItem menuItem) {
        this.selectedCategory = selectedCategory;
        this.selectedItem = menuItem;
        view.onItemSelected(selectedCategory, menuItem);
    }

    /**
     * Add to Bag on a row (the row's click listener selects the item first): one more of the
     * selected item goes into the cart, and the view shows it flying from imageView to the bag.
     */
    @Override
    public void loadImage(ImageView imageView) {
        MenuItem item = selectedItem;
        // A copy, so that the cart line does not share the menu's item.
        AppSession.getInstance().addOneToCart(GSON.fromJson(GSON.toJson(item), MenuItem.class));
        view.showItemImage(item, imageView);
    }

    /** Shows the campaign at that row (its digital coupon screen). */
    @Override
    public void onCouponClicked(int position) {
        if (position >= 0 && position < campaigns.size()) {
            view.showCampaign(campaigns.get(position));
        }
    }

    // ---- home rows ----

    @Override
    public void bindPopular(int adapterPosition, MenuPopularViewHolder holder) {
        MenuItem item = popularItems.get(adapterPosition);
        holder.bind(item, new ArrayList<>(item.getOutOfStockLocations()), oldPrice(item), item.getPrice(AppSession.getLocationId()));
    }

    @Override
    public void bindRecent(int adapterPosition, MenuRecentViewHolder holder) {
        MenuItem item = recentItems.get(adapterPosition);
        holder.bind(item, new ArrayList<>(item.getOutOfStockLocations()), oldPrice(item), item.getPrice(AppSession.getLocationId()));
    }

    /** The favourite with its item's stock and prices from the loaded menu (its saved price without it). */
    @Override
    public void bindFavorite(int adapterPosition, MenuFavoriteViewHolder holder) {
        Favorite favorite = favorites.get(adapterPosition);
        MenuItem item = findItem(favorite.getAttributes().getItemId());
        if (item != null) {
            holder.bindFavorite(favorite, new ArrayList<>(item.getOutOfStockLocations()), oldPrice(item), item.getPrice(AppSession.getLocationId()));
        } else {
            holder.bindFavorite(favorite, new ArrayList<>(), 0.0, favorite.getAttributes().getPrice());
        }
    }

    @Override
    public void bindCoupon(int adapterPosition, MenuCouponViewHolder holder) {
        Campaign campaign = campaigns.get(adapterPosition);
        holder.container.setOnClickListener(new CouponClickListener(holder));
        holder.name.setText(campaign.getAttributes().name);
        String description = campaign.getAttributes().description;
        holder.desc.setText(description);
        // INVISIBLE keeps the row's height with or without a description.
        holder.desc.setVisibility(description == null || description.isEmpty() ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
    }

    // ---- helpers ----

    /** The list price struck through beside the price, or 0 when the item is not reduced. */
    public static double oldPrice(MenuItem item) {
        return item.getListPrice() > item.getPrice(AppSession.getLocationId()) ? item.getListPrice() : 0.0;
    }


    private static JsonObject document(Object response) {
        return JsonParser.parseString((String) response).getAsJsonObject();
    }

    /** The menu-item resources of a list answer. */
    private static List<MenuItem> items(Object response) {
        List<MenuItem> items = new ArrayList<>();
        for (JsonElement resource : document(response).getAsJsonArray("data")) {
            items.add(GSON.fromJson(resource, MenuItem.class));
        }
        return items;
    }

    /** A load whose failure is shown as the translated error message. */
    private abstract class Failing implements ApiCallback {
        @Override
        public void onError(Object error) {
            view.showError(AppSession.getInstance().getTranslation("an_error_occurred", "An error occurred"));
        }
    }

    // ---- The members below belong to the menu-item screen (MenuPresenter2); the home screen
    // does not call them. ----

    @Override
    public void openUrl(String url) {
    }

    @Override
    public String getStoreName() {
        return null;
    }

    @Override
    public void bindCategory(int viewType, MenuCategoryViewHolder holder, boolean visible) {
    }

    @Override
    public void setEmptyVisible(boolean visible) {
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    @Override
    public void notifyDataChanged() {
    }

    @Override
    public void selectPage(int biewpagerCategory2) {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void showSnackbar(String string) {
    }

    @Override
    public void updateSearchState(boolean searching, String filter) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public ArrayList<MenuItem> getMenuItems2() {
        return null;
    }

    @Override
    public void filterByName(String filter) {
    }

    @Override
    public int countSelectedModifiers(List<ModifierItem> modifiers) {
        return 0;
    }

    @Override
    public int getCurrentPage() {
        return 0;
    }

    @Override
    public void clearSelection() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public int getGroupIndex(ModifierGroup modifierGroup) {
        return 0;
    }

    @Override
    public int getCategoryPosition(MenuCategory selectedCategory) {
        return 0;
    }

    @Override
    public void onModifierSelected(boolean hasComponent, int modifierGroupIndex, ModifierGroup modifierGroup, int position, ModifierItem modifierItem) {
    }

    @Override
    public void onIngredientToggled(boolean b, Ingredient singleItem) {
    }

    @Override
    public int getSelectedCount() {
        return 0;
    }

    @Override
    public void addToCart(MenuItem menuItem) {
    }

    @Override
    public void removeItem(int adapterPosition) {
    }

    /** The menu screen opens the category with that id (a slide's category). */
    @Override
    public void showTitle(String name) {
        selectCategoryById(name);
    }

    @Override
    public void setSubtitle(String currentLocation) {
    }

    @Override
    public ArrayList<MenuItemComponents> filterComponents(ArrayList<MenuItemComponents> menuItemComponents) {
        return null;
    }

    @Override
    public double getItemPrice(MenuItem item, int qty) {
        return 0;
    }

    @Override
    public boolean isModifierSelected(ModifierGroup modifierGroup, int position) {
        return false;
    }

    @Override
    public void showItemDetails(MenuItem item) {
    }

    @Override
    public void setCartBadge(int cartCount) {
    }

    @Override
    public void bindItem(MenuCategory category, int position, app.menu.adapter.MenuItemViewHolder2 menuItemViewHolder) {
    }

    @Override
    public void onCategoryClicked(int position, MenuCategory category) {
    }

    @Override
    public void bindSize(int position, SizeViewHolder sizeViewHolder) {
    }

    @Override
    public void bindModifierItemNew(ModifierGroup modifierGroup, int position, ModifierItemViewHolderNew modifierItemViewHolderNew) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void bindModifierItem(int modifierGroupIndex, ModifierGroup modifierGroup, int position, ModifierItemViewHolder modifierItemViewHolder) {
    }

    @Override
    public void updateModifierQuantity(ModifierGroup modifierGroup, ModifierItem modifierItem, int groupIndex, int itemIndex, int qty, boolean value) {
    }

    @Override
    public void updateModifierItem(ModifierItem modifierItem, int groupPosition, int itemPosition, int qty, int level) {
    }

    /** The menu screen's start: the nearest store, as on the home screen. */
    @Override
    public void showCart() {
        fetchNearestStore();
    }

    @Override
    public void bindModifierGroup(int position, ModifierGroupViewHolder modifierGroupViewHolder, boolean enabled) {
    }

    @Override
    public void reloadMenu() {
    }

    @Override
    public void clearCart() {
    }

    @Override
    public int getGroupSize(ModifierGroup modifierGroup) {
        return 0;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void bindIngredient(int adapterPosition, IngredientViewHolder ingredientViewHolder) {
    }

    @Override
    public String formatPrice(String s) {
        return null;
    }

    @Override
    public void updateComponent(ComponentModifierItem componentModifierItem, int position, int qty) {
    }

    @Override
    public void onModifierDeselected(boolean hasComponent, int modifierGroupIndex, ModifierGroup modifierGroup, int position, ModifierItem modifierItem) {
    }

    /** The menu screen's start: its categories and items. */
    @Override
    public void showEmpty() {
        loadMenu();
    }

    @Override
    public void showLoading() {
    }
}
