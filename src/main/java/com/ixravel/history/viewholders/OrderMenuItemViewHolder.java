/*
 * Binds one ordered item: "quantity × name" with the name in the language from LocaleManager, and
 * the price formatted by PriceFormatter.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tomaxburger.android.R;

import common.PriceFormatter;
import utils.LocaleManager;

/** An ordered item: its quantity and name, and the price of the line. */
public class OrderMenuItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView name;
    private final TextView price;

    public OrderMenuItemViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.item_name);
        price = itemView.findViewById(R.id.item_price);
    }

    public void bind(MenuItem item) {
        // The quantity is turned into a string and its digits localized; quantity 2 gives "2 × "
        // followed by the name.
        name.setText(PriceFormatter.localizeNumber(String.valueOf(item.attributes.quantity)) + " × "
                + item.getName(LocaleManager.getInstance().getLanguage()));
        // attributes.price is formatted as stored, with no multiplying by quantity here.
        price.setText(PriceFormatter.formatPrice(item.attributes.price));
    }
}
