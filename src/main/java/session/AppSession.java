package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.ixravel.base.BaseApplication;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.App;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Settings;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.Collections;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import utils.LocaleManager;

/**
 * What the app has read from the backend for this run: the application, its concept, the
 * settings and the translations, plus the app's preferences.
 */
public class AppSession {
    private static AppSession instance;

    public final SharedPreferences preferences;
    private App config;
    private Concept concept;
    private Settings appSettings;
    /** key -> language -> text */
    private final Map<String, Map<String, String>> translations = new HashMap<>();

    private AppSession(Context context) {
        preferences = context.getSharedPreferences("app_session", Context.MODE_PRIVATE);
    }

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession(BaseApplication.instance);
        }
        return instance;
    }

    /** The text for a key in the current language; the key itself when the backend has none. */
    public String getTranslation(String key) {
        return getTranslation(key, key);
    }

    public String getTranslation(String key, String defaultValue) {
        Map<String, String> texts = translations.get(key);
        String text = texts == null ? null : texts.get(LocaleManager.getInstance().getLanguage());
        return text == null || text.isEmpty() ? defaultValue : text;
    }

    public void setTranslations(Map<String, Map<String, String>> translations) {
        this.translations.clear();
        this.translations.putAll(translations);
    }

    public App getConfig() {
        return config;
    }

    public void setConfig(App config) {
        this.config = config;
    }

    public Concept getConcept() {
        return concept;
    }

    public void setConcept(Concept concept) {
        this.concept = concept;
    }

    public Settings getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(Settings appSettings) {
        this.appSettings = appSettings;
    }

    /** The application's theme colour. */
    public int getPrimaryColor() {
        String color = config == null ? null : config.getAttributes().getPrimaryColor();
        return color == null ? Color.BLACK : Color.parseColor(color);
    }

    public void clear() {
        config = null;
        concept = null;
        appSettings = null;
        translations.clear();
    }

    // Menu rows (MenuItemViewHolder2, CategoryItemsAdapter): favourites and the selected store.

    /** Ids of the customer's favourite items, kept under the preference key "Favorites". */
    public Set<String> getFavoriteIds() {
        return preferences.getStringSet("Favorites", Collections.<String>emptySet());
    }

    /** Id of the store the menu is shown for (preference "location_id"), null before one is chosen. */
    public static String getLocationId() {
        return getInstance().preferences.getString("location_id", null);
    }

    /** Keeps the category of a favourite chosen before sign-in (preference "pending_favorite_category"). */
    public void saveCategory(MenuCategory category) {
        preferences.edit().putString("pending_favorite_category", category.getId()).apply();
    }

    /** Keeps a favourite chosen before sign-in (preference "pending_favorites"), added once signed in. */
    public void saveFavorite(MenuItem item) {
        preferences.edit().putString("pending_favorites", item.getId()).apply();
    }

    // Home screen (menu.MenuPresenterImpl and the home rows): order type, store, delivery address,
    // favourites and the cart.
    private OrderType orderType = OrderType.NONE;
    private Store selectedStore;
    private Address deliveryAddress;
    private final List<MenuItem> cartItems = new ArrayList<>();

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    /** The store the customer orders from, null while none is chosen. */
    public Store getSelectedStore() {
        return selectedStore;
    }

    /** Also kept as the preference "location_id", the store id the menu rows read. */
    public void setSelectedStore(Store store) {
        this.selectedStore = store;
        preferences.edit().putString("location_id", store == null ? null : store.getId()).apply();
    }

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(Address deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /** Stores the ids of the customer's favourite items under the preference "Favorites". */
    public void saveFavoriteIds(Set<String> favoriteIds) {
        preferences.edit().putStringSet("Favorites", new HashSet<>(favoriteIds)).apply();
    }

    /** The cart's lines, each an item with its quantity. */
    public List<MenuItem> getCartItems() {
        return cartItems;
    }
}
