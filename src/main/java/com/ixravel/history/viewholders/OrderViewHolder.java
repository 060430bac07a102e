/*
 * A RecyclerView row for one past order: the constructor looks up the five text views once, and
 * bind fills them from the order's attributes and sends a tap anywhere on the row to the
 * presenter's showOrder. The display id and the date pass through PriceFormatter.localizeNumber,
 * and the total goes through formatPrice.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.tomaxburger.android.R;

import app.orderhistory.OrderHistoryView;
import common.PriceFormatter;
import session.AppSession;

/** A row of the order history: the order's number, store, date, status and total; a tap opens it. */
public class OrderViewHolder extends RecyclerView.ViewHolder {
    private final TextView number;
    private final TextView store;
    private final TextView date;
    private final TextView status;
    private final TextView total;

    public OrderViewHolder(View itemView) {
        super(itemView);
        number = itemView.findViewById(R.id.order_number);
        store = itemView.findViewById(R.id.order_store);
        date = itemView.findViewById(R.id.order_date);
        status = itemView.findViewById(R.id.order_status);
        total = itemView.findViewById(R.id.order_total);
    }

    public void bind(OrderHistory order, OrderHistoryView presenter) {
        // The "(x)" in the translated label (default "ORDER (x)") is replaced by the localized
        // display id, so a translation without "(x)" shows no number.
        number.setText(AppSession.getInstance().getTranslation("order_caps", "ORDER (x)")
                .replace("(x)", PriceFormatter.localizeNumber(order.attributes.getDisplayId())));
        store.setText(order.attributes.getLocationName());
        // The 'T' between date and time becomes a space and a "Z" is dropped, but no time-zone
        // conversion is done.
        date.setText(PriceFormatter.localizeNumber(order.attributes.getCreatedAt().replace('T', ' ').replace("Z", "")));
        status.setText(order.attributes.getOrderStatus().getName());
        total.setText(PriceFormatter.formatPrice(order.attributes.getTotal()));
        // The listener is set again on every bind, so a recycled row opens the order it now shows
        // rather than an earlier one.
        itemView.setOnClickListener(v -> presenter.showOrder(order));
    }
}
