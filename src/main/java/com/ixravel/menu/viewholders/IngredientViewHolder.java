package com.ixravel.menu.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row for one ingredient of the item-detail screen (bound by MenuView.bindIngredient). */
public class IngredientViewHolder extends RecyclerView.ViewHolder {

    public IngredientViewHolder(View itemView) {
        super(itemView);
    }
}
