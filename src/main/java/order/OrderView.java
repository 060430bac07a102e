/*
 * Declares the calls a presenter makes on the order-type screen: setup, analytics, order types,
 * saved and new addresses, stores, location and map, the cart, messages, order statuses, routes
 * and order details. The view receives its presenter through setPresenter.
 */
package order;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/** The order type screen as its presenter sees it (com.ixravel.order.views.OrderTypeFragment). */
public interface OrderView {
    void setPresenter(OrderPresenter presenter);

    void setupViews();

    void setupTranslations();

    void setupFonts();

    /**
     * An analytics event carries an attribute map together with a payment method and a monetary
     * value.
     */
    void logEvent(String item, HashMap<String, String> attributes, String paymentMethod, double monetaryValue);

    void showOrderTypes(Set<OrderType> orderTypes);

    /**
     * Addresses arrive split into two lists: the bookmarked ones and the rest.
     */
    void showAddresses(ArrayList<Address> bookmarkedAddresses, ArrayList<Address> otherAddresses);

    void showBookmarkAddressDialog(Address address);

    void onAddressSelected(Address address);

    void onAddressAdded(Address address);

    void onAddressBookmarked(String address);

    void onAddressRemoved(Address address);

    void onDeliveryAddressConfirmed(String address);

    /**
     * Stores arrive split into two lists, pick-up stores and curbside stores.
     */
    void showStores(ArrayList<Store> pickupStores, ArrayList<Store> curbsideStores);

    void onStoreSelected(int position, Store store, boolean isRestored);

    void onStoreClosed(Store store);

    /**
     * The confirmed store arrives together with an error string in the same call.
     */
    void onStoreConfirmed(Store store, String error);

    void showCurrentLocation(LatLng location, String address);

    void onLocationUpdated(LatLng location);

    void onLocationError(String error);

    void onMapCenterChanged(LatLng location);

    void showCart();

    void onCartItemRemoved();

    void showError(String error);

    void showMessage(String message);

    void onRefresh();

    void showOrderStatuses(ArrayList<OrderStatus> orderStatuses);

    void showOrderStatus(OrderStatus orderStatus, List<Rating> ratings);

    void onOrderStatusUpdated(OrderStatus orderStatus);

    /**
     * A route carries its order type, its start and end points, and the map bounds.
     */
    void showRoute(OrderType orderType, LatLng startLocation, LatLng endLocation, LatLngBounds bounds);

    void showOrderDetails(OrderDetails order);
}
