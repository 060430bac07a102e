package com.ixravel.subscription.subhome.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** Named by app.clicklisteners; this screen is not in the tree, so only the members those listeners call are here. */
public abstract class FilterOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Object listener;
}
