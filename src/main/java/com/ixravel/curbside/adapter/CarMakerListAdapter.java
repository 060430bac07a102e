package com.ixravel.curbside.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Named by app.clicklisteners; this list is not in the tree (CarMakerDialog shows its makers as buttons), so only the members those listeners call are here. */
public abstract class CarMakerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List carMakers;
    public Object listener;
}
