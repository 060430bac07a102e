/*
 * Holds the views of one size row (check, tappable container, name and price) together with the
 * presenter. SizeCheckClickListener and SizeContainerClickListener read presenter from this holder
 * when tapped.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu2.MenuView;

import com.tomaxburger.android.R;

/** Row for one size choice of the item-detail screen (bound by MenuView.bindSize). */
public class SizeViewHolder extends RecyclerView.ViewHolder {
    public final MenuView presenter;
    /**
     * Typed as a CompoundButton, so the layout may use any checkable button here.
     */
    public final CompoundButton check;
    public final View container;
    public final TextView name;
    public final TextView price;

    public SizeViewHolder(View itemView, MenuView presenter) {
        super(itemView);
        this.presenter = presenter;
        check = itemView.findViewById(R.id.check);
        container = itemView.findViewById(R.id.container);
        name = itemView.findViewById(R.id.name);
        price = itemView.findViewById(R.id.price);
    }
}
