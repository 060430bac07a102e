package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.menu2.MenuView;

/** Row for one recently ordered item on the home screen; built by menu.RecentMenuAdapter and filled by MenuView.bindRecent. */
public class MenuRecentViewHolder extends RecyclerView.ViewHolder {

    public final Context context;

    public final MenuView presenter;

    public MenuRecentViewHolder(Context context, MenuView presenter, View itemView) {
        super(itemView);
        this.context = context;
        this.presenter = presenter;
    }
}
