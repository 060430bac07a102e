package com.ixravel.subscription.premade.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** Named by app.clicklisteners; this screen is not in the tree, so only the members those listeners call are here. */
public abstract class DeliveryTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Object listener;
    public int selectedPosition;
}
