/*
 * Shows one of the order presenter's two address lists as rows, chosen by the bookmarked flag. The
 * presenter owns the data, so the count and each bound row are read from
 * getAddressList(bookmarked) when needed. Each holder gets the presenter and the editable flag. A
 * tap passes the list flag and the row's current position to presenter.chooseAddress.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.account.LocationViewHolder;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.tomaxburger.android.R;

import order.OrderPresenter;

/** The customer's bookmarked or previously used addresses; a tap delivers to the address. */
public class AddressesAdapter extends RecyclerView.Adapter<LocationViewHolder> {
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
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(presenter, editable, LayoutInflater.from(activity).inflate(R.layout.item_account_addresses, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        Address address = presenter.getAddressList(bookmarked).get(position);
        holder.bind(address, bookmarked);
        // getAdapterPosition is read at tap time rather than capturing position, so the index
        // stays right after rows move; it is NO_POSITION (-1) while the adapter is mid-update.
        holder.itemView.setOnClickListener(v -> presenter.chooseAddress(bookmarked, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return presenter.getAddressList(bookmarked).size();
    }
}
