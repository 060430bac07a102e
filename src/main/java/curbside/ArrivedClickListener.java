/*
 * On a tap, shows the activity's loading state and asks the order fragment's presenter to report
 * arrival for this order's id.
 */
package curbside;

import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.solosdk.api.models.objects.OrderDetails;

/** A curbside order's "I've arrived" (kind 1): tells the backend the customer is there. */
public final class ArrivedClickListener implements View.OnClickListener {
    public final OrderFragment fragment;
    public final OrderDetails order;
    public final int kind;

    public ArrivedClickListener(OrderFragment fragment, OrderDetails order, int kind) {
        this.fragment = fragment;
        this.order = order;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) fragment.requireActivity()).showLoading();
        fragment.ordersPresenter.notifyArrival(order.getId());
    }
}
