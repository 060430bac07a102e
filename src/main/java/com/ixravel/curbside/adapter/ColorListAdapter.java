package com.ixravel.curbside.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** Named by app.clicklisteners; this list is not in the tree (ColorDialog shows its colours as swatches), so only the members those listeners call are here. */
public abstract class ColorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Object listener;
}
