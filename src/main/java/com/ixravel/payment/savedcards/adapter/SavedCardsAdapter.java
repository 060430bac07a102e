package com.ixravel.payment.savedcards.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** Named by app.clicklisteners; this screen is not in the tree, so only the members those listeners call are here. */
public abstract class SavedCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
    }

    public Listener listener;
    public String selectedCardId;
}
