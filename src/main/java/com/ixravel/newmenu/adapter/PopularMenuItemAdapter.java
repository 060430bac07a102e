/*
 * Adapts a list of menu items to popular-item cards, each inflated from item_menu_item_new_home.
 * Every card is bound with its item, the stores where the item is sold out, its old price and its
 * price at the session's store. The same presenter is given to every card and receives the card's
 * taps.
 */
package com.ixravel.newmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tomaxburger.android.R;

import java.util.ArrayList;
import java.util.List;

import app.menu2.MenuView;
import menu.MenuPresenterImpl;
import session.AppSession;

/**
 * Popular now's grid (PopularNowFragment): one popular-item card per item it is given. A card's
 * tap and its Add to Bag go to the presenter, as on the home screen's popular row.
 */
public final class PopularMenuItemAdapter extends RecyclerView.Adapter<MenuPopularViewHolder> {
    public final Context context;
    public final List<MenuItem> items;
    public final MenuView presenter;

    public PopularMenuItemAdapter(Context context, List<MenuItem> items, MenuView presenter) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.items = items == null ? new ArrayList<>() : items;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public MenuPopularViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuPopularViewHolder(context, presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_item_new_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuPopularViewHolder holder, int position) {
        MenuItem item = items.get(position);
        // The out-of-stock ids are copied into a new ArrayList because bind takes that type; the
        // price is read for the session's store.
        holder.bind(item, new ArrayList<>(item.getOutOfStockLocations()), MenuPresenterImpl.oldPrice(item), item.getPrice(AppSession.getLocationId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
