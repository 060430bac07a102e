package com.ixravel.menu.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row for one modifier group of the item-detail screen (bound by MenuView.bindModifierGroup). */
public class ModifierGroupViewHolder extends RecyclerView.ViewHolder {

    public ModifierGroupViewHolder(View itemView) {
        super(itemView);
    }
}
