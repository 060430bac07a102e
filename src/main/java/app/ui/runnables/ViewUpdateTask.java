/*
 * Shows or hides the order screen's promised time and tracking views for the status it was built
 * with, then redraws the status list; all inputs are fixed at construction, so each run shows the
 * same snapshot.
 */
package app.ui.runnables;

import android.view.View;

import com.ixravel.history.views.OrderFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;

import databinding.FragmentOrderBinding;

/**
 * The order screen's views for a status (kind 1): the promised time until the order reaches the
 * customer, live tracking while a delivery with its driver is on its way; then the status list.
 */
public final class ViewUpdateTask implements Runnable {
    public final OrderStatus status;
    public final OrderFragment fragment;
    public final OrderDetails details;
    public final MainActivity mainActivity;
    public final int kind;

    public ViewUpdateTask(OrderStatus status, OrderFragment fragment, OrderDetails details, MainActivity mainActivity, int kind) {
        this.status = status;
        this.fragment = fragment;
        this.details = details;
        this.mainActivity = mainActivity;
        this.kind = kind;
    }

    @Override
    public void run() {
        FragmentOrderBinding binding = fragment.binding;
        // Hidden from arrival at the customer onward; a status whose sequence equals
        // ARRIVED_AT_CUSTOMER's value already hides it.
        binding.promisedTimeContainer.setVisibility(status.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() ? View.GONE : View.VISIBLE);
        // Tracking needs all of: a delivery option matching either accepted label ignoring case, a
        // sequence from DELIVERY_IN_PROGRESS through ARRIVED_AT_CUSTOMER inclusive, and a
        // non-null, non-empty driver id; label and container then share one visibility.
        boolean tracked = (details.getDeliveryOption().equalsIgnoreCase("deliver") || details.getDeliveryOption().equalsIgnoreCase("ايصال"))
                && status.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue()
                && status.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()
                && details.getDriverId() != null && !details.getDriverId().isEmpty();
        binding.trackLabel.setVisibility(tracked ? View.VISIBLE : View.GONE);
        binding.trackContainer.setVisibility(tracked ? View.VISIBLE : View.GONE);
        // The adapter may not exist yet, in which case only the visibilities change.
        if (fragment.orderStatusAdapter != null) {
            fragment.orderStatusAdapter.notifyDataSetChanged();
        }
    }
}
