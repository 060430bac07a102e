package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.tomaxburger.android.R;

import order.OrderPresenter;

/** The customer's bookmarked or previously used addresses; a tap delivers to the address. */
public class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.Holder> {
    private final BaseActivity activity;
    private final OrderPresenter presenter;
    private final boolean bookmarked;
    public final boolean editable;

    public AddressesAdapter(BaseActivity activity, OrderPresenter presenter, boolean bookmarked, boolean editable) {
        this.activity = activity;
        this.presenter = presenter;
        this.bookmarked = bookmarked;
        this.editable = editable;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Address address = presenter.getAddressList(bookmarked).get(position);
        holder.name.setText(address.attributes.name);
        holder.name.setVisibility(bookmarked ? View.VISIBLE : View.GONE);
        holder.line.setText(address.attributes.line1);
        holder.itemView.setOnClickListener(v -> presenter.chooseAddress(bookmarked, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return presenter.getAddressList(bookmarked).size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView line;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            line = itemView.findViewById(R.id.line);
        }
    }
}
