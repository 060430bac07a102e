package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.view.View;

import app.menu.adapter.RecentItemClickListener;
import app.menu2.MenuView;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/**
 * Row for one recently ordered item on the home screen (the order-again row); built by
 * menu.RecentMenuAdapter and filled by MenuView.bindRecent. It is the popular row's card.
 */
public class MenuRecentViewHolder extends MenuPopularViewHolder {

    public MenuRecentViewHolder(Context context, MenuView presenter, View itemView) {
        super(context, presenter, itemView);
    }

    @Override
    protected View.OnClickListener addToBagListener(MenuItem item, double price) {
        return new RecentItemClickListener(this, item, price);
    }
}
