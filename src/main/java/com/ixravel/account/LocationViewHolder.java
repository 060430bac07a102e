/*
 * Holds one address row's views, found once in the constructor and refilled by bind for each
 * address. The delete control's visibility is fixed per holder by the editable flag. bind attaches
 * a new AddressDeleteListener built from this holder and the bound address.
 */
package com.ixravel.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.Address;
import com.tomaxburger.android.R;

import app.account.addresses.AddressDeleteListener;
import order.OrderPresenter;
import session.AppSession;

/** One address row: its bookmark name, its line and, in an editable list, its delete control. */
public final class LocationViewHolder extends RecyclerView.ViewHolder {
    public final OrderPresenter presenter;
    final TextView name;
    final TextView line;
    final TextView delete;

    public LocationViewHolder(OrderPresenter presenter, boolean editable, View itemView) {
        super(itemView);
        this.presenter = presenter;
        name = itemView.findViewById(R.id.name);
        line = itemView.findViewById(R.id.line);
        delete = itemView.findViewById(R.id.delete);
        delete.setText(AppSession.getInstance().getTranslation("delete"));
        // Set once per holder, so a holder made for a non-editable list never shows delete.
        delete.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    public void bind(Address address, boolean showName) {
        name.setText(address.attributes.name);
        // The name text is still set when hidden; showName only controls whether it is shown.
        name.setVisibility(showName ? View.VISIBLE : View.GONE);
        line.setText(address.attributes.line1);
        // Replaced on every bind so that a recycled row deletes the address it now shows, not an
        // earlier one.
        delete.setOnClickListener(new AddressDeleteListener(this, address));
    }
}
