package session;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixravel.base.BaseApplication;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.App;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Settings;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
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

    /** The application's theme colour as "#RRGGBB"; black until the application is read. */
    public String getPrimaryColor() {
        String color = config == null ? null : config.getAttributes().getPrimaryColor();
        return color == null ? "#000000" : color;
    }

    public void clear() {
        config = null;
        concept = null;
        appSettings = null;
        translations.clear();
        orderType = OrderType.NONE;
        selectedStore = null;
        deliveryAddress = null;
        deliveryAddressText = null;
        cartItems.clear();
        popup = null;
    }

    // The order in progress: its type, store or delivery address, and the cart.

    private OrderType orderType = OrderType.NONE;
    private Store selectedStore;
    private Address deliveryAddress;
    private String deliveryAddressText;
    private String pendingCategoryId;
    private String pendingMenuItemId;
    private final ArrayList<MenuItem> cartItems = new ArrayList<>();

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public Store getSelectedStore() {
        return selectedStore;
    }

    public void setSelectedStore(Store selectedStore) {
        this.selectedStore = selectedStore;
    }

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(Address deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /** The typed or picked address line when no saved address is chosen. */
    public String getDeliveryAddressText() {
        return deliveryAddressText;
    }

    public void setDeliveryAddressText(String deliveryAddressText) {
        this.deliveryAddressText = deliveryAddressText;
    }

    /** A category and item to open once the home screen resumes. */
    public String getPendingCategoryId() {
        return pendingCategoryId;
    }

    public void setPendingCategoryId(String pendingCategoryId) {
        this.pendingCategoryId = pendingCategoryId;
    }

    public String getPendingMenuItemId() {
        return pendingMenuItemId;
    }

    public void setPendingMenuItemId(String pendingMenuItemId) {
        this.pendingMenuItemId = pendingMenuItemId;
    }

    public ArrayList<MenuItem> getCartItems() {
        return cartItems;
    }

    /** The number of items in the cart, each line counted by its quantity. */
    public int getCartCount() {
        int count = 0;
        for (MenuItem item : cartItems) {
            count += item.getAttributes().quantity;
        }
        return count;
    }

    // ---- home screen: the application's popup and the theme colour name ----

    private app.popup.Popup popup;

    /** The application's popup (included with the application); null once it was closed. */
    public app.popup.Popup getPopup() {
        return popup;
    }

    public void setPopup(app.popup.Popup popup) {
        this.popup = popup;
    }

    /** The application's theme colour as the backend writes it, e.g. "#D62300". */
    public String getColorMain() {
        return getPrimaryColor();
    }

    // Menu rows (MenuItemViewHolder2, CategoryItemsAdapter): favourites and the selected store.

    /** Ids of the customer's favourite items, kept under the preference key "Favorites". */
    public Set<String> getFavoriteIds() {
        return preferences.getStringSet("Favorites", Collections.<String>emptySet());
    }

    /** Id of the store the menu is shown for, null before one is chosen. */
    public static String getLocationId() {
        Store store = getInstance().getSelectedStore();
        return store == null ? null : store.getId();
    }

    /** Keeps the category of a favourite chosen before sign-in (preference "pending_favorite_category"). */
    public void saveCategory(MenuCategory category) {
        preferences.edit().putString("pending_favorite_category", category.getId()).apply();
    }

    /** Keeps a favourite chosen before sign-in (preference "pending_favorites"), added once signed in. */
    public void saveFavorite(MenuItem item) {
        preferences.edit().putString("pending_favorites", item.getId()).apply();
    }

    /** Stores the ids of the customer's favourite items under the preference "Favorites". */
    public void saveFavoriteIds(Set<String> favoriteIds) {
        preferences.edit().putStringSet("Favorites", new HashSet<>(favoriteIds)).apply();
    }

    // The card form's public key: the checkout gateway's integration option.

    private Integration integration;

    public Integration getCheckoutIntegration() {
        return integration;
    }

    public void setIntegration(Integration integration) {
        this.integration = integration;
    }
}
