package com.ixravel.menu.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row for one menu category (bound by MenuView.bindCategory). */
public class MenuCategoryViewHolder extends RecyclerView.ViewHolder {

    public MenuCategoryViewHolder(View itemView) {
        super(itemView);
    }
}
