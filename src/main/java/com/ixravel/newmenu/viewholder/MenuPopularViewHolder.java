package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.menu2.MenuView;

/** Row for one popular (best-selling) item on the home screen; built by menu.PopularMenuAdapter and filled by MenuView.bindPopular. */
public class MenuPopularViewHolder extends RecyclerView.ViewHolder {

    public final Context context;

    public final MenuView presenter;

    public MenuPopularViewHolder(Context context, MenuView presenter, View itemView) {
        super(itemView);
        this.context = context;
        this.presenter = presenter;
    }
}
