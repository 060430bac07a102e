package app.orderhistory;

import app.ui2.Startable;

import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsTransaction;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

import java.util.List;

/**
 * Screen contract for order history. The position-based count, row-type and bind methods let list
 * rows be filled one at a time.
 */
public interface OrderHistoryView extends Startable {

    void showProgress();

    void hideProgress();

    void showError(String message);

    void showOrderStatus(String s, int progress, boolean set, boolean withFlag);

    void showEmptyState();

    void dismissDialog();

    void showOrder(OrderHistory order);

    void cancel();

    /**
     * Binds the order row at this position into the given holder.
     */
    void bindOrderView(int position, OrderViewHolder holder);

    int getOrderCount();

    void bindMenuItem(int position, OrderMenuItemViewHolder holder);

    List<MenuItem> getMenuItems();

    int getRowType(int position);

    void bindTimeline(int position, int count, TimeLineViewHolder holder, boolean alternative);

    int getStatusCount();

    /**
     * Asks for the order list to be loaded again.
     */
    void refreshOrders();

    LoyaltyPointsTransaction getLoyaltyTransaction();

    boolean isRatingEnabled();

    LoyaltyPointsTransaction getPendingTransaction();

    // Called by OrdersFragment and OrderFragment.

    /** Loads the customer's orders, newest first. */
    void loadOrders();

    /** Shows the loaded orders in the other order (newest or oldest first). */
    void reverserOrders();

    /** Loads the order with its store, items and statuses, then keeps it up to date until stop. */
    void fetchOrder(String orderId, int position, boolean fromNotification, boolean isPayment);

    void fetchOrderStatuses();

    void stop();

    LoyaltyPointsTransaction getMokafaaTransaction();

    boolean isMokafaaApplied();

    LoyaltyPointsTransaction getRedeemedPointsTransaction();

    /** Puts the order's items in the cart again once the backend finds them all still on offer. */
    void reorder();

    /** Tells the backend that the customer of a curbside order has arrived. */
    void notifyArrival(String orderId);
}
