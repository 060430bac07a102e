/*
 * Lists the choices one combo component offers. Each row shows the name in Arabic or English by
 * the current language, the price as "+formatted" only when above zero, and a radio checked from
 * the item's selected flag. A tap on the row's container or on the radio reports the row's
 * position to the listener; the adapter never changes selected itself, so the listener must update
 * the items and notify the adapter for the check to move.
 */
package com.ixravel.menu.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.tomaxburger.android.R;

import java.util.List;

import common.PriceFormatter;
import utils.LocaleManager;

/** The parts one combo component offers (a burger, a side...): name, extra price, the chosen one checked. */
public class ComboItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Told of a tap on the part at a position. */
    public interface OnPartClickListener {
        void onPartClicked(int position);
    }

    /**
     * A raw list: onBindViewHolder casts every element to ComponentModifierItem, so any other
     * element throws there.
     */
    public List items;
    private final OnPartClickListener listener;

    public ComboItemListAdapter(List items, OnPartClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_size, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComponentModifierItem item = (ComponentModifierItem) items.get(position);
        String lang = LocaleManager.getInstance().getLanguage();
        ((TextView) holder.itemView.findViewById(R.id.name)).setText("ar".equals(lang) ? item.name.getArabic() : item.name.getEnglish());
        ((TextView) holder.itemView.findViewById(R.id.price)).setText(item.price > 0 ? "+" + PriceFormatter.formatPrice(item.price) : "");
        ((RadioButton) holder.itemView.findViewById(R.id.check)).setChecked(item.selected);
        // The position is read when the tap happens, not when the row is bound, so it stays right
        // after items move; during a removal it can be RecyclerView.NO_POSITION.
        View.OnClickListener click = v -> listener.onPartClicked(holder.getBindingAdapterPosition());
        holder.itemView.findViewById(R.id.container).setOnClickListener(click);
        // The radio gets the same listener so a tap on it also reaches onPartClicked; its own
        // checked toggle is only overwritten at the next bind.
        holder.itemView.findViewById(R.id.check).setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
