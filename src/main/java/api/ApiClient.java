package api;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.handlers.ApplicationsHandler;
import com.ixravel.solosdk.api.handlers.CmsHandler;
import com.ixravel.solosdk.api.handlers.ConceptsHandler;
import com.ixravel.solosdk.api.handlers.CouponsHandler;
import com.ixravel.solosdk.api.handlers.CustomersHandler;
import com.ixravel.solosdk.api.handlers.LocationHandler;
import com.ixravel.solosdk.api.handlers.MenuHandler;
import com.ixravel.solosdk.api.handlers.OrdersHandler;
import com.ixravel.solosdk.api.handlers.ReportsHandler;
import com.ixravel.solosdk.api.handlers.TranslationsHandler;
import com.ixravel.solosdk.api.models.requestbodies.PaymentStatusBody;

import base.BaseApiCall;
import common.AppConfig;
import core.ServiceLocator;
import core.SoloConfig;
import network.ApiCallback;

/** The app's calls to the backend, over the solosdk handlers; answers arrive on the main thread. */
public class ApiClient extends BaseApiCall {
    private static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    /** The application with its concept and popup. */
    public void fetchApplication(ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(ApplicationsHandler.class).getApplication(SoloConfig.instance.getLangId()), callback);
    }

    public void fetchConceptSettings(String conceptId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(ConceptsHandler.class).getConceptSettings(conceptId, SoloConfig.instance.getLangId()), callback);
    }

    public void fetchTranslations(ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(TranslationsHandler.class).getTranslations(SoloConfig.instance.getLangId()), callback);
    }

    /** The cms sliders (id and label of each). */
    public void fetchSliders(ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CmsHandler.class).getSliders(SoloConfig.instance.getLangId()), callback);
    }

    /** The slides of one cms slider, in display order. */
    public void fetchSlides(String sliderId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CmsHandler.class).getSlider(sliderId, SoloConfig.instance.getLangId()), callback);
    }

    // Home screen (menu.MenuPresenterImpl): catalog, best sellers, campaigns, favourites, recent
    // orders, stores and addresses.

    /** The whole menu: categories with their items, and the side lists. */
    public void fetchCatalog(String menuId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(MenuHandler.class).getMenuCatalog(menuId, SoloConfig.instance.getLangId()), callback);
    }

    public void fetchBestSellers(ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(MenuHandler.class).bestSellers(SoloConfig.instance.getLangId()), callback);
    }

    /** The digital coupons on offer: the customer's own while signed in, else the guests'. */
    public void fetchCampaigns(ApiCallback callback) {
        CouponsHandler handler = ServiceLocator.instance.getService(CouponsHandler.class);
        enqueue(AppConfig.INSTANCE.isLoggedIn() ? handler.getCampaigns(SoloConfig.instance.getLangId(), new JsonObject())
                : handler.getGuestCampaigns(SoloConfig.instance.getLangId()), callback);
    }

    public void fetchFavorites(String customerId, String page, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).getAllCustomerFavoriteItems(SoloConfig.instance.getLangId(), customerId, page), callback);
    }

    public void addFavorite(String customerId, JsonObject body, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).addCustomerFavoriteItem(SoloConfig.instance.getLangId(), customerId, body), callback);
    }

    public void removeFavorite(String customerId, String itemId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).deleteItemFromFavorites(SoloConfig.instance.getLangId(), customerId, itemId), callback);
    }

    /** The signed-in customer's recently ordered items. */
    public void fetchRecentItems(ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(ReportsHandler.class).previouslyOrderedItems(SoloConfig.instance.getLangId()), callback);
    }

    public void fetchStore(String storeId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(LocationHandler.class).getStoreDetails(storeId, SoloConfig.instance.getLangId()), callback);
    }

    public void fetchStores(String page, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(LocationHandler.class).getStoreLocations(SoloConfig.instance.getLangId(), page, "facilities"), callback);
    }

    public void fetchAddress(String customerId, String addressId, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(CustomersHandler.class).getCustomerAddress(SoloConfig.instance.getLangId(), customerId, addressId), callback);
    }

    // Payment screen (presenter.PaymentPresenter): the order, its card payment and the payment's confirmation.

    public void placeOrder(JsonObject body, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(OrdersHandler.class).sendPostRequestOrder(SoloConfig.instance.getLangId(), body), callback);
    }

    /** Authorises a card token for an order at the gateway; the answer leads through 3-D Secure. */
    public void authorizeCard(JsonObject body, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(OrdersHandler.class).checkoutAuthorize(SoloConfig.instance.getLangId(), body), callback);
    }

    public void confirmPayment(String orderId, PaymentStatusBody body, ApiCallback callback) {
        enqueue(ServiceLocator.instance.getService(OrdersHandler.class).updatePaymentStatus(SoloConfig.instance.getLangId(), orderId, body), callback);
    }
}
