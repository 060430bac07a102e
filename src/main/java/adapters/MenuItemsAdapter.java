/*
 * Lists the menu items of an order by delegating everything to the order-history presenter. The
 * count comes from getMenuItems().size() and each row is filled by bindMenuItem with its position.
 * The adapter holds no data of its own, so a change to the presenter's list shows only after a
 * notify call.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.tomaxburger.android.R;

import app.orderhistory.OrderHistoryView;

/** The items of the order on show. */
public class MenuItemsAdapter extends RecyclerView.Adapter<OrderMenuItemViewHolder> {
    private final Context context;
    private final OrderHistoryView presenter;

    public MenuItemsAdapter(Context context, OrderHistoryView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public OrderMenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderMenuItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderMenuItemViewHolder holder, int position) {
        presenter.bindMenuItem(position, holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getMenuItems().size();
    }
}
