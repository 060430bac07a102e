/*
 * Lists the presenter's stores for one list, chosen by isPickup, and marks at most one row as
 * selected. The count and each store come from the presenter on demand. A tap reports the row to
 * presenter.selectStore, while the check mark follows selectedPosition, which changes only through
 * selectPosition or a direct write. Each row shows the store name, its line or a translated closed
 * label, and a check tinted with the session's primary color.
 */
package adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.Store;
import com.tomaxburger.android.R;

import order.OrderPresenter;
import session.AppSession;

/** The stores of the pick-up/dine-in list (isPickup) or the curbside list, one of them selected. */
public class StoresAdapter extends RecyclerView.Adapter<StoresAdapter.Holder> {
    private final OrderPresenter presenter;
    private final boolean isPickup;
    /**
     * Starts at NO_POSITION (-1), so no row shows the check until a position is chosen.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public StoresAdapter(OrderPresenter presenter, boolean isPickup) {
        this.presenter = presenter;
        this.isPickup = isPickup;
    }

    public void selectPosition(int position) {
        selectedPosition = position;
        // A full refresh redraws both the row losing the check and the one gaining it.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Store store = presenter.getStore(isPickup, position);
        holder.name.setText(store.attributes.name);
        holder.line.setText(store.attributes.isOpen ? store.attributes.line
                : AppSession.getInstance().getTranslation("closed", "Closed"));
        holder.check.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        // Color.parseColor throws IllegalArgumentException if the session's primary color string
        // is not a parsable color.
        holder.check.setColorFilter(Color.parseColor(AppSession.getInstance().getPrimaryColor()));
        holder.itemView.setOnClickListener(v -> presenter.selectStore(isPickup, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return presenter.getStoreCount(isPickup);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView line;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            line = itemView.findViewById(R.id.line);
            check = itemView.findViewById(R.id.check);
        }
    }
}
