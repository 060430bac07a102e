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
}
