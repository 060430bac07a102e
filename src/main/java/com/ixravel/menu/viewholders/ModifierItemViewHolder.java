package com.ixravel.menu.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row for one modifier item inside a group (bound by MenuView.bindModifierItem). */
public class ModifierItemViewHolder extends RecyclerView.ViewHolder {

    public ModifierItemViewHolder(View itemView) {
        super(itemView);
    }
}
