/*
 * Shows an order's status timeline from the presenter: getStatusCount gives the rows, getRowType
 * gives each row's view type, and bindTimeline fills the holder. Every view type uses the same
 * item_order_status layout. The type matters only in binding, where type 1 is passed on as a flag.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.tomaxburger.android.R;

import app.orderhistory.OrderHistoryView;

/** The statuses the order has reached, oldest first; the current one is row type 1. */
public class OrderStatusAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {
    private final Context context;
    private final OrderHistoryView presenter;
    /** The order whose statuses these are. */
    public String orderId;

    public OrderStatusAdapter(Context context, OrderHistoryView presenter, String orderId) {
        this.context = context;
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getRowType(position);
    }

    @NonNull
    @Override
    public TimeLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeLineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_status, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLineViewHolder holder, int position) {
        // The row count goes along with the position, e.g. position 2 with count 3 for the last of
        // three statuses, and the flag is true only when getRowType returned 1 for this position.
        presenter.bindTimeline(position, getItemCount(), holder, getItemViewType(position) == 1);
    }

    @Override
    public int getItemCount() {
        return presenter.getStatusCount();
    }
}
