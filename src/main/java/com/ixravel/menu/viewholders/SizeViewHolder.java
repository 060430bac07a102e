package com.ixravel.menu.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row for one size choice of the item-detail screen (bound by MenuView.bindSize). */
public class SizeViewHolder extends RecyclerView.ViewHolder {

    public SizeViewHolder(View itemView) {
        super(itemView);
    }
}
