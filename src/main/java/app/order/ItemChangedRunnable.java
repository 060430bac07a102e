/*
 * Deferred redraw of one row in the orders list: it keeps the fragment and row position given to
 * its constructor and, when run, tells the fragment's adapter that this position changed.
 */
package app.order;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.history.views.OrdersFragment;

import kotlin.jvm.internal.Intrinsics;

// Tells the orders list adapter that the item at the given position has changed
public final class ItemChangedRunnable implements Runnable {
    public final OrdersFragment fragment;
    public final int position;

    public ItemChangedRunnable(OrdersFragment ordersFragment, int orderPosition) {
        this.fragment = ordersFragment;
        this.position = orderPosition;
    }

    @Override
    public final void run() {
        OrdersFragment ordersFragment = this.fragment;
        int orderPosition = this.position;
        Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
        RecyclerView.Adapter adapter = ordersFragment.adapter;
        // The adapter must already be set when this runs; a null adapter makes this check throw.
        Intrinsics.checkNotNull(adapter);
        adapter.notifyItemChanged(orderPosition);
    }
}
