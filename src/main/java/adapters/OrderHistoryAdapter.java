/*
 * Lists the customer's orders with the presenter as the only source: getOrderCount gives the row
 * count and bindOrderView fills the holder at each position, so the adapter keeps no copy of the
 * orders. Rows use item_order_history, inflated with the context passed in.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.history.viewholders.OrderViewHolder;
import com.tomaxburger.android.R;

import app.orderhistory.OrderHistoryView;

/** The customer's orders, as the presenter holds them. */
public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    private final Context context;
    private final OrderHistoryView presenter;

    public OrderHistoryAdapter(Context context, OrderHistoryView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        // The holder may be a recycled one that last showed another position.
        presenter.bindOrderView(position, holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getOrderCount();
    }
}
