package com.ixravel.newmenu.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

/**
 * The home screen's category list. The home screen of this version shows its categories as tabs
 * and creates none, so only the type, its Listener and the listener that app.clicklisteners reads
 * are here.
 */
public abstract class NewHomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told when a category of the list is picked. */
    public interface Listener {
        void onCategorySelected(MenuCategory menuCategory);
    }

    public Listener listener;
}
