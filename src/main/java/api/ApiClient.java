/*
 * Wraps each backend request the app makes. Every method takes the request object from the
 * matching solosdk handler in ServiceLocator, adds the current language id from SoloConfig, and
 * hands the call with the caller's ApiCallback to the inherited enqueue. The instance is reached
 * through getInstance. Some methods read the signed-in customer from AppConfig.INSTANCE, and the
 * menu queries read the menu id from AppSession, so those must be set before these calls.
 */
package api;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.handlers.ApplicationsHandler;
import com.ixravel.solosdk.api.handlers.CmsHandler;
import com.ixravel.solosdk.api.handlers.ConceptsHandler;
import com.ixravel.solosdk.api.handlers.CouponsHandler;
import com.ixravel.solosdk.api.handlers.CurbsideHandler;
import com.ixravel.solosdk.api.handlers.CustomersHandler;
import com.ixravel.solosdk.api.handlers.IntegrationsHandler;
import com.ixravel.solosdk.api.handlers.LocationHandler;
import com.ixravel.solosdk.api.handlers.MenuHandler;
import com.ixravel.solosdk.api.handlers.OrdersHandler;
import com.ixravel.solosdk.api.handlers.PromotionsHandler;
import com.ixravel.solosdk.api.handlers.NotificationHandler;
import com.ixravel.solosdk.api.handlers.ReportsHandler;
import com.ixravel.solosdk.api.handlers.TranslationsHandler;
import com.ixravel.solosdk.api.models.requestbodies.PaymentStatusBody;

import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.ForgotPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;

import base.BaseApiCall;
import common.AppConfig;
import core.ServiceLocator;
import core.SoloConfig;
import network.ApiCallback;

/** The app's calls to the backend, over the solosdk handlers; answers arrive on the main thread. */
public class ApiClient extends BaseApiCall {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    /** The application with its concept and popup. */
    public void fetchApplication(ApiCallback callback) {
        // The language id is read again on every call, so a language change applies to the next
        // request without rebuilding the client.
        enqueue(ServiceLocator.instance.getService(ApplicationsHandler.class).getApplication(SoloConfig.instance.getLangId()), callback);
    }

    public void fetchConceptSettings(String conceptId, ApiCallback callback) {
        // The concept id comes from the caller; only the language is added here.
        enqueue(ServiceLocator.instance.getService(ConceptsHandler.class).getConceptSettings(conceptId, SoloConfig.instance.getLangId()), callback);
    }

    public void fetchTranslations(ApiCallback callback) {
        // The answer holds only the current language's texts, so switching language calls for a
        // fresh fetch.
        enqueue(ServiceLocator.instance.getService(TranslationsHandler.class).getTranslations(SoloConfig.instance.getLangId()), callback);
    }

    /** The cms sliders (id and label of each). */
    public void fetchSliders(ApiCallback callback) {
        // Gives the sliders only; the slides of each come from fetchSlides with a slider id from
        // this answer.
        enqueue(ServiceLocator.instance.getService(CmsHandler.class).getSliders(SoloConfig.instance.getLangId()), callback);
    }

    /** Updates the signed-in customer with the body's attributes. */
    public void updateCustomer(JsonObject body, ApiCallback callback) {
        // The customer id comes from AppConfig's user, so this needs a signed-in user; a null user
        // would throw NullPointerException here, before anything is queued.
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).updateCustomer(SoloConfig.instance.getLangId(), AppConfig.INSTANCE.getUser().getId(), body), callback);
    }

    /** The payment gateway's public key (integration option). */
    public void fetchIntegrations(String paymentGateway, ApiCallback callback) {
        // paymentGateway names the gateway whose keys are requested and is passed to getKeys
        // unchanged.
        enqueue(ServiceLocator.instance.getService(IntegrationsHandler.class).getKeys(paymentGateway, SoloConfig.instance.getLangId()), callback);
    }

    /** The customer's loyalty: points and tier. */
    public void fetchLoyalty(String customerId, ApiCallback callback) {
        // customerId is the caller's, unlike updateCustomer, which reads the signed-in user
        // itself.
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).getCustomerLoyalty(SoloConfig.instance.getLangId(), customerId), callback);
    }

    /** The slides of one cms slider, in display order. */
    public void fetchSlides(String sliderId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CmsHandler.class).getSlider(sliderId, SoloConfig.instance.getLangId()), callback);
    }

    // Home screen (menu.MenuPresenterImpl): catalog, best sellers, campaigns, favourites, recent
    // orders, stores and addresses.

    /** The whole menu: categories with their items, and the side lists. */
    public void fetchCatalog(String menuId, ApiCallback callback) {
        // menuId is passed in by the caller here, while fetchCategories, fetchCategoryItems and
        // searchItems read AppSession's menu id instead.
        enqueue(ServiceLocator.instance.getService(MenuHandler.class).getMenuCatalog(menuId, SoloConfig.instance.getLangId()), callback);
    }

    public void fetchBestSellers(ApiCallback callback) {
        // Best sellers take no menu or store id; only the language goes with the request.
        enqueue(ServiceLocator.instance.getService(MenuHandler.class).bestSellers(SoloConfig.instance.getLangId()), callback);
    }

    /** The digital coupons on offer: the customer's own while signed in, else the guests'. */
    public void fetchCampaigns(ApiCallback callback) {
        CouponsHandler handler = ServiceLocator.instance.getService(CouponsHandler.class);
        // The signed-in state is checked when the call is made: a signed-in customer's request
        // carries an empty JSON body, and a guest's request has no body.
        enqueue(AppConfig.INSTANCE.isLoggedIn() ? handler.getCampaigns(SoloConfig.instance.getLangId(), new JsonObject())
                : handler.getGuestCampaigns(SoloConfig.instance.getLangId()), callback);
    }

    public void fetchFavorites(String customerId, String page, ApiCallback callback) {
        // page is a string, such as the "1" that fetchAddresses sends.
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).getAllCustomerFavoriteItems(SoloConfig.instance.getLangId(), customerId, page), callback);
    }

    public void addFavorite(String customerId, JsonObject body, ApiCallback callback) {
        // body is sent as the caller built it; addFavorites builds one holding only "item-id".
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).addCustomerFavoriteItem(SoloConfig.instance.getLangId(), customerId, body), callback);
    }

    public void removeFavorite(String customerId, String itemId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).deleteItemFromFavorites(SoloConfig.instance.getLangId(), customerId, itemId), callback);
    }

    /** The signed-in customer's recently ordered items. */
    public void fetchRecentItems(ApiCallback callback) {
        // Takes no customer id, unlike fetchFavorites.
        enqueue(ServiceLocator.instance.getService(ReportsHandler.class).previouslyOrderedItems(SoloConfig.instance.getLangId()), callback);
    }

    public void fetchStore(String storeId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(LocationHandler.class).getStoreDetails(storeId, SoloConfig.instance.getLangId()), callback);
    }

    public void fetchStores(String page, ApiCallback callback) {
        // Asks for one page of stores and passes "facilities" as the handler's third argument.
        enqueue(ServiceLocator.instance.getService(LocationHandler.class).getStoreLocations(SoloConfig.instance.getLangId(), page, "facilities"), callback);
    }

    /** The stores whose delivery area holds the point, nearest first. */
    public void fetchNearestStore(double lat, double lng, ApiCallback callback) {
        // The coordinates become strings through String.valueOf, e.g. 25.2 becomes "25.2", while
        // very small values use exponent form, such as 0.0001 becoming "1.0E-4".
        enqueue(ServiceLocator.instance.getService(LocationHandler.class).getNearestStore(SoloConfig.instance.getLangId(), String.valueOf(lat), String.valueOf(lng)), callback);
    }

    public void fetchAddress(String customerId, String addressId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).getCustomerAddress(SoloConfig.instance.getLangId(), customerId, addressId), callback);
    }

    // Item screen and menu cache (app.menu2.MenuPresenter2).

    /** The whole menu at a store's menu-ref (a full or a base-relative URL). */
    public void getMenu(String menuRef, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(MenuHandler.class).getModifierItemDetailsFromLink(SoloConfig.instance.getLangId(), menuRef), callback);
    }

    /** The categories of the application's menu. */
    public void fetchCategories(String token, ApiCallback callback) {
        // The menu id is AppSession's at call time, so the session's menu must be set first.
        enqueue(ServiceLocator.instance.getService(MenuHandler.class).getCategories(session.AppSession.getInstance().getMenuId(), SoloConfig.instance.getLangId()), callback);
    }

    public void fetchCategoryItems(String categoryId, String page, ApiCallback callback) {
        // Pages through one category of AppSession's current menu; page is a string like "1".
        enqueue(ServiceLocator.instance.getService(MenuHandler.class).getCategoryItems(SoloConfig.instance.getLangId(), session.AppSession.getInstance().getMenuId(), categoryId, page), callback);
    }

    public void searchItems(String query, ApiCallback callback) {
        // The search runs against AppSession's current menu, with the query passed unchanged.
        enqueue(ServiceLocator.instance.getService(MenuHandler.class).searchItems(SoloConfig.instance.getLangId(), session.AppSession.getInstance().getMenuId(), query), callback);
    }

    /** The store as it is at the given UTC time (its open flags). */
    public void checkOpen(String storeId, String timeUtc, ApiCallback callback) {
        // timeUtc is the caller's formatted UTC time string, passed through unchanged.
        enqueue(ServiceLocator.instance.getService(LocationHandler.class).isOpen(storeId, timeUtc, SoloConfig.instance.getLangId()), callback);
    }

    // Cart (presenter.CartPresenterImpl): totals, promo codes and the order.

    /** Prices an order without placing it: subtotal, discount, delivery charge, VAT and total. */
    public void validateOrder(JsonObject order, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(OrdersHandler.class).validatePostRequestOrder(SoloConfig.instance.getLangId(), order), callback);
    }

    public void placeOrder(JsonObject order, ApiCallback callback) {
        // The caller's order body goes to sendPostRequestOrder unchanged, while validateOrder
        // sends the same kind of body to validatePostRequestOrder.
        enqueue(ServiceLocator.instance.getService(OrdersHandler.class).sendPostRequestOrder(SoloConfig.instance.getLangId(), order), callback);
    }

    /** Checks a promo code against the cart; the answer is the promotion with the cart's discount. */
    public void validatePromotion(JsonObject body, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(PromotionsHandler.class).validatePromotion(SoloConfig.instance.getLangId(), body), callback);
    }

    // Order type (order.OrderPresenterImpl) and curbside cars (cardetails.CarDetailsPresenterImpl).

    public void fetchAddresses(String customerId, ApiCallback callback) {
        // Always asks for page "1"; no later page is requested here.
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).getAllCustomerAddresses(SoloConfig.instance.getLangId(), customerId, "1"), callback);
    }

    public void addAddress(String customerId, JsonObject body, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).createCustomerAddressForSelectLocationFragment(SoloConfig.instance.getLangId(), customerId, body), callback);
    }

    public void deleteAddress(String customerId, String addressId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).deleteCustomerAddress(SoloConfig.instance.getLangId(), customerId, addressId), callback);
    }

    public void fetchCarColors(ApiCallback callback) {
        // Car colors and makers take no customer id; only the language goes with the request.
        enqueue(ServiceLocator.instance.getService(CurbsideHandler.class).getCarColors(SoloConfig.instance.getLangId()), callback);
    }

    public void fetchCarMakers(ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CurbsideHandler.class).getCarMakers(SoloConfig.instance.getLangId()), callback);
    }

    public void fetchCars(String customerId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CurbsideHandler.class).getCustomerCars(SoloConfig.instance.getLangId(), customerId), callback);
    }

    public void addCar(String customerId, JsonObject body, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CurbsideHandler.class).postCustomerCar(SoloConfig.instance.getLangId(), customerId, body), callback);
    }

    public void updateCar(String customerId, String carId, JsonObject body, ApiCallback callback) {
        // Names the car by carId within customerId's cars, whereas addCar sends only the customer
        // id with the body.
        enqueue(ServiceLocator.instance.getService(CurbsideHandler.class).updateCustomerCar(SoloConfig.instance.getLangId(), customerId, carId, body), callback);
    }

    public void deleteCar(String customerId, String carId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CurbsideHandler.class).deleteCustomerCar(SoloConfig.instance.getLangId(), customerId, carId), callback);
    }

    // Notifications (NotificationActivity, NotificationDetailsActivity).

    public void fetchNotifications(String page, ApiCallback callback) {
        // The page comes first here, before the language id, unlike most other calls, which lead
        // with the language.
        enqueue(ServiceLocator.instance.getService(NotificationHandler.class).getNotifications(page, SoloConfig.instance.getLangId()), callback);
    }

    public void fetchNotification(String id, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(NotificationHandler.class).getNotification(SoloConfig.instance.getLangId(), id), callback);
    }

    public void deleteNotification(String id, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(NotificationHandler.class).deleteNotification(SoloConfig.instance.getLangId(), id), callback);
    }

    /** Deletes all the signed-in customer's notifications (no filter[id]). */
    public void clearNotifications(ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(NotificationHandler.class).clearAllNotification(SoloConfig.instance.getLangId(), null), callback);
    }

    // Favourites screen (favorites.ui.FavoritesPresenterImpl).

    /** Adds the item with this id to the signed-in customer's favourites. */
    public void addFavorites(String itemId, ApiCallback callback) {
        // Builds the one-field body {"item-id": itemId} and reuses addFavorite with the signed-in
        // user's id; a null user throws NullPointerException on that line.
        JsonObject body = new JsonObject();
        body.addProperty("item-id", itemId);
        addFavorite(AppConfig.INSTANCE.getUser().getId(), body, callback);
    }

    /** One item of the menu with its modifier groups, modifiers and ingredients. */
    public void fetchMenuItem(String menuId, String itemId, ApiCallback callback) {
        // Needs both ids, and the menu id comes from the caller rather than from AppSession.
        enqueue(ServiceLocator.instance.getService(MenuHandler.class).callItemDetails(SoloConfig.instance.getLangId(), menuId, itemId), callback);
    }

    // Sign-in screen (app.auth.SignInPresenterImpl).

    public void login(LoginBody body, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).loginCustomer(SoloConfig.instance.getLangId(), body), callback);
    }

    public void loginGuest(ApiCallback callback) {
        // A guest sign-in sends an empty LoginBody, built fresh on each call.
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).loginGuest(SoloConfig.instance.getLangId(), new LoginBody()), callback);
    }

    public void createNewCustomer(CreateCustomerBody body, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).createNewCustomer(SoloConfig.instance.getLangId(), body), callback);
    }

    public void forgotPassword(ForgotPasswordBody body, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).forgotPassword(SoloConfig.instance.getLangId(), body), callback);
    }

    // Payment screen (presenter.PaymentPresenter): the order, its card payment and the payment's confirmation.

    /** Authorises a card token for an order at the gateway; the answer leads through 3-D Secure. */
    public void authorizeCard(JsonObject body, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(OrdersHandler.class).checkoutAuthorize(SoloConfig.instance.getLangId(), body), callback);
    }

    public void confirmPayment(String orderId, PaymentStatusBody body, ApiCallback callback) {
        // The order id goes into the request separately from the status body.
        enqueue(ServiceLocator.instance.getService(OrdersHandler.class).updatePaymentStatus(SoloConfig.instance.getLangId(), orderId, body), callback);
    }
}
