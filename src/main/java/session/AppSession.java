package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.ixravel.base.BaseApplication;
import com.ixravel.country.SupportedCountry;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.App;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Settings;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;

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

    /** Same as getTranslation(key, defaultValue), a name many screens call. */
    public String getTranslations(String key, String defaultValue) {
        return getTranslation(key, defaultValue);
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

    /** The application as the sign-in screen reads it (its login options and allowed countries). */
    public App getMerchant() {
        return config;
    }

    /** Keeps the last username typed on the sign-in screen (preference "SigninUsername"). */
    public void saveUsername(String username) {
        preferences.edit().putString("SigninUsername", username).apply();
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
        promoCode = null;
        campaign = null;
        campaignPromotionMenuItem = null;
        promotionIntegration = null;
        coupon = null;
        dineInTableNumber = "";
        customerCar = null;
        cartNotes = "";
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

    // Curbside: the car the customer comes in; the device location (as text) for the order type map.
    private String latitude;
    private String orderDeliveryInstructions = "";
    private String longitude;

    /** The note to the driver that goes with a typed delivery address line. */
    public String getOrderDeliveryInstructions() {
        return orderDeliveryInstructions;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    /** A category a slide asked the menu to open (preference "SliderMenuCategory"); "" for none. */
    public String getSliderMenuCategory() {
        return preferences.getString("SliderMenuCategory", "");
    }

    /** The application's theme colour as the backend writes it, e.g. "#D62300". */
    public String getColorMain() {
        return getPrimaryColor();
    }

    // Menu rows (MenuItemViewHolder2, CategoryItemsAdapter): favourites and the selected store.

    /**
     * Ids of the customer's favourite items, kept under the preference key "Favorites": a copy
     * that the callers add to or remove from before saveFavoriteIds.
     */
    public Set<String> getFavoriteIds() {
        return new HashSet<>(preferences.getStringSet("Favorites", Collections.<String>emptySet()));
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

    // The cart (CartFragment): promo code, digital coupon or campaign, notes, dine-in table and car.

    private String promoCode;
    private Campaign campaign;
    private MenuItem campaignPromotionMenuItem;
    private Integration promotionIntegration;
    private Campaign coupon;
    private String dineInTableNumber = "";
    private CustomerCar customerCar;
    private String cartNotes = "";

    /** The applied promo code; null when none is applied (an empty code clears it). */
    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode == null || promoCode.isEmpty() ? null : promoCode;
    }

    /** The digital coupon (campaign) applied to the cart. */
    public Campaign getCampaign() {
        return campaign;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    public MenuItem getCampaignPromotionMenuItem() {
        return campaignPromotionMenuItem;
    }

    public void setCampaignPromotionMenuItem(MenuItem campaignPromotionMenuItem) {
        this.campaignPromotionMenuItem = campaignPromotionMenuItem;
    }

    public Integration getPromotionIntegration() {
        return promotionIntegration;
    }

    public void setPromotionIntegration(Integration promotionIntegration) {
        this.promotionIntegration = promotionIntegration;
    }

    public Campaign getCoupon() {
        return coupon;
    }

    public void setCoupon(Campaign coupon) {
        this.coupon = coupon;
    }

    /** The discount other than a promo code that the cart holds (its campaign or coupon), or null. */
    public Campaign getDiscount() {
        return campaign != null ? campaign : coupon;
    }

    /** The table a dine-in order is served at, when the store asks for it. */
    public String getDineInTableNumber() {
        return dineInTableNumber;
    }

    public void setDineInTableNumber(String dineInTableNumber) {
        this.dineInTableNumber = dineInTableNumber == null ? "" : dineInTableNumber;
    }

    public CustomerCar getCustomerCar() {
        return customerCar;
    }

    public void setCustomerCar(CustomerCar customerCar) {
        this.customerCar = customerCar;
    }

    public String getCartNotes() {
        return cartNotes;
    }

    public void setCartNotes(String cartNotes) {
        this.cartNotes = cartNotes;
    }

    /** Stores the ids of the customer's favourite items under the preference "Favorites". */
    public void saveFavoriteIds(Set<String> favoriteIds) {
        preferences.edit().putStringSet("Favorites", new HashSet<>(favoriteIds)).apply();
    }

    // Item screen (app.menu2.MenuPresenter2): the session under the names it calls, the menu
    // cache's categories and time, the promo code and the cart lines.

    public static AppSession get() {
        return getInstance();
    }

    public String translate(String key) {
        return getTranslation(key);
    }

    public String translate(String key, String defaultValue) {
        return getTranslation(key, defaultValue);
    }

    public Store getStore() {
        return selectedStore;
    }

    public void setStore(Store store) {
        selectedStore = store;
    }

    public Address getAddress() {
        return deliveryAddress;
    }

    public void setAddress(Address address) {
        deliveryAddress = address;
    }

    public String getAddressText() {
        return deliveryAddressText;
    }

    public String getToken() {
        return common.AppConfig.INSTANCE.getToken();
    }

    /** Category id -> the category and the ids of its items, as the menu cache last held them. */
    private Map<String, Pair<MenuCategory, Set<String>>> categoryCache = new HashMap<>();

    public Map<String, Pair<MenuCategory, Set<String>>> getCategoryCache() {
        return categoryCache;
    }

    public void saveCategoryCache(Map<String, Pair<MenuCategory, Set<String>>> categoryCache) {
        this.categoryCache = categoryCache;
    }

    /** When the menu cache was filled (pref "MenuCached", ms); it is reused for five minutes. */
    public void setMenuCachedTime(long time) {
        preferences.edit().putLong("MenuCached", time).apply();
    }

    public int getCartSize() {
        return cartItems.size();
    }

    public void addToCart(MenuItem item) {
        cartItems.add(item);
    }

    /** One more of the item: the (last) cart line with its id gains one, else the item goes in as a line of one. */
    public void addOneToCart(MenuItem item) {
        MenuItem line = null;
        for (MenuItem cartItem : cartItems) {
            if (cartItem.getId().equals(item.getId())) {
                line = cartItem;
            }
        }
        if (line != null) {
            line.attributes.quantity++;
        } else {
            item.attributes.quantity = 1;
            cartItems.add(item);
        }
    }

    /** For an edit of the cart line at index: whether the line goes (quantity 0), and the cart lines. */
    public Pair<Boolean, ArrayList<MenuItem>> getCartUpdate(int index, MenuItem item) {
        return new Pair<>(item.getAttributes().quantity < 1, cartItems);
    }

    /** A text the screens keep between runs (an item's JSON by its id), "" when none. */
    public static String getPreference(Context context, String key) {
        return context.getSharedPreferences("app_session", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setPreference(Context context, String key, String value) {
        setPreferences(context, Collections.singletonMap(key, value));
    }

    /** Several such texts in one write. */
    public static void setPreferences(Context context, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences("app_session", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> value : values.entrySet()) {
            editor.putString(value.getKey(), value.getValue());
        }
        editor.apply();
    }

    // ---- the order screen ----

    private String driverMobile;

    /** Keeps the mobile number of the driver of the order on show. */
    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    /** The loyalty points an unfinished order will earn, kept when it was placed (preference "earned_points_" + id). */
    public int getEarnedLoyaltyPoints(String orderId) {
        return preferences.getInt("earned_points_" + orderId, 0);
    }

    /** The brand's code: the application's key. */
    public String getBrandCode() {
        return config == null ? null : config.getAttributes().getKey();
    }

    // Favourites screen (favorites.ui.FavoritesPresenterImpl).

    /** The id of the menu the app shows (the application's default menu). */
    public String getMenuId() {
        return config.getAttributes().getDefaultMenuId();
    }

    /** The favourite chosen before sign-in (saveFavorite), null when none waits. */
    public String getPendingFavorites() {
        return preferences.getString("pending_favorites", null);
    }

    public void clearPendingFavorites() {
        preferences.edit().remove("pending_favorites").apply();
    }

    // The card form's public key: the checkout gateway's integration option.

    private Integration integration;

    public Integration getCheckoutIntegration() {
        return integration;
    }

    public void setIntegration(Integration integration) {
        this.integration = integration;
    }

    // The restaurant picker (com.ixravel.country): the restaurant chosen, and the application's
    // "Mid Banner" slider.

    private SupportedCountry supportedCountry;
    private String midBannerSliderId;

    public SupportedCountry getSupportedCountry() {
        return supportedCountry;
    }

    public void setSupportedCountry(SupportedCountry supportedCountry) {
        this.supportedCountry = supportedCountry;
    }

    public void setMidBannerSliderId(String midBannerSliderId) {
        this.midBannerSliderId = midBannerSliderId;
    }
}
