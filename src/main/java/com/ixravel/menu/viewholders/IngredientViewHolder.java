/*
 * Holds the views of one ingredient row, looked up once when the row is created, together with the
 * presenter that the row's tap listeners call. IngredientCheckClickListener and
 * IngredientContainerClickListener read check and presenter from this holder to report a toggle.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu2.MenuView;

import com.tomaxburger.android.R;

/** Row for one ingredient of the item-detail screen (bound by MenuView.bindIngredient). */
public class IngredientViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final MenuView presenter;
    /**
     * Its enabled state decides whether a tap on the row may flip it.
     */
    public final CheckBox check;
    public final View container;
    public final ImageView image;
    public final TextView name;
    public final TextView price;

    public IngredientViewHolder(View itemView, MenuView presenter) {
        super(itemView);
        this.context = itemView.getContext();
        this.presenter = presenter;
        check = itemView.findViewById(R.id.check);
        container = itemView.findViewById(R.id.container);
        image = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        price = itemView.findViewById(R.id.price);
    }
}
