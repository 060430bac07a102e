/*
 * Fills a RecyclerView with address rows. Both the row count and the row content come from the
 * presenter, and the adapter keeps no list of its own. The presenter's address data must therefore
 * change in step with notifications to this adapter.
 */
package app.account.addresses;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.account.LocationViewHolder;
import com.tomaxburger.android.R;

import order.OrderPresenter;

public final class AddressListAdapter extends RecyclerView.Adapter {

    public final OrderPresenter presenter;
    public final boolean editable;

    public AddressListAdapter(OrderPresenter presenter, boolean editable) {
        this.presenter = presenter;
        this.editable = editable;
    }

    @Override public final int getItemCount() {
        return presenter.getAddressCount();
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row holder gets the presenter and the editable flag, so rows act through the
        // presenter directly.
        return new LocationViewHolder(presenter, editable, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_addresses, parent, false));
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        presenter.bindAddress(position, (LocationViewHolder) holder);
    }
}
