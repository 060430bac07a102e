/*
 * Declares the calls that push order details, statuses, map points, ratings and messages to an
 * order status screen, plus a translate lookup for text. Only onArrivalNotified has a body, an
 * empty default, so an implementer may ignore arrival confirmations but must implement every other
 * method.
 */
package app.orderhistory;

import app.ui2.BaseView;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

public interface OrderStatusView extends BaseView<OrderHistoryView> {


    void setSelectedTab(int position);

    void showOrder(OrderHistory order);

    void showItems(OrderDetails orderDetails, ArrayList<MenuItem> menuItems);

    void showStoreDetails(OrderDetails details, Store selectedStore);

    void showDeliveryStatus(OrderDetails details, OrderStatus orderStatus);

    void hideLoading();

    void showLoading();

    void showStatuses(ArrayList<OrderStatus> dataArrayList, boolean pickup);

    void cancel();

    void showRoute(LatLng start, LatLng end);

    void showLocation(LatLng location, String name);

    void showOrders(boolean pickup, ArrayList<OrderHistory> dataArrayList);

    void showTitle(String title);

    void showMessage(String message);

    void showToast(String message);

    String translate(String string);

    void showRatings(OrderStatus orderStatus, List<Rating> ratingList);

    void hideEmptyState();

    void showMobileNumber(String mobileNumber);

    /** The curbside arrival reached the backend. */
    default void onArrivalNotified() {
    }

}
