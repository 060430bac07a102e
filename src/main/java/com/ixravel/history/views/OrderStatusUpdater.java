/*
 * Sets which tracking views of OrderActivity are visible for one order status. The promised-time
 * card hides once the sequence reaches ARRIVED_AT_CUSTOMER. The live tracking card and the driver
 * chat button show only for delivery orders whose sequence lies between DELIVERY_IN_PROGRESS and
 * ARRIVED_AT_CUSTOMER and that have a non-empty driver id. In that case a live MainActivity is
 * told a driver was assigned. Every branch refreshes the status adapter, and it touches views
 * directly, so OrderActivity posts it with runOnUiThread.
 */
package com.ixravel.history.views;

import android.view.View;

import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;

public class OrderStatusUpdater implements Runnable {


    public final OrderActivity activity;
    public final OrderStatus status;
    public final OrderDetails details;

    @Override
    public void run() {


        // Same threshold that OrderActivity.showOrderDetails uses for this card.
        if (status.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
            activity.promisedTimeContainer.setVisibility(View.GONE);
        } else {
            activity.promisedTimeContainer.setVisibility(View.VISIBLE);
        }


        // Both ends are inclusive, so at exactly ARRIVED_AT_CUSTOMER tracking still shows while
        // the promised-time card is already hidden.
        if ((details.getDeliveryOption().equalsIgnoreCase("deliver") || details.getDeliveryOption().equalsIgnoreCase("ايصال"))
            && status.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && status.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {

            try {
                // A null or empty driver id means there is nothing to track or chat with, so those
                // views hide.
                if (details.getDriverId() != null && !details.getDriverId().isEmpty()) {
                    activity.trackLabel.setVisibility(View.VISIBLE);
                    activity.trackContainer.setVisibility(View.VISIBLE);
                    activity.cartIcon.setVisibility(View.VISIBLE);
                    activity.cart.setVisibility(View.VISIBLE);

                    try {
                        // instance is null when no MainActivity is alive. The inner catch keeps a
                        // failure there from undoing the views shown above.
                        MainActivity mainActivity = MainActivity.instance;
                        if (mainActivity != null)
                            mainActivity.onDriverAssigned();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.cartIcon.setVisibility(View.GONE);
                    activity.cart.setVisibility(View.GONE);
                    activity.trackLabel.setVisibility(View.GONE);
                    activity.trackContainer.setVisibility(View.GONE);
                }

                if (activity.statusAdapter != null)
                    activity.statusAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any failure falls back to the no-driver state: tracking and chat are hidden.
                e.printStackTrace();
                activity.trackLabel.setVisibility(View.GONE);
                activity.trackContainer.setVisibility(View.GONE);
                activity.cartIcon.setVisibility(View.GONE);
                activity.cart.setVisibility(View.GONE);
                if (activity.statusAdapter != null)
                    activity.statusAdapter.notifyDataSetChanged();
            }

        } else {

            // Non-delivery orders and statuses outside the delivery window never show tracking or
            // chat.
            activity.cartIcon.setVisibility(View.GONE);
            activity.cart.setVisibility(View.GONE);
            if (activity.statusAdapter != null)
                activity.statusAdapter.notifyDataSetChanged();
            activity.trackLabel.setVisibility(View.GONE);
            activity.trackContainer.setVisibility(View.GONE);
        }

    }

    public OrderStatusUpdater(OrderActivity activity, OrderStatus status, OrderDetails details) {
        this.activity = activity;
        this.status = status;
        this.details = details;
    }
}
