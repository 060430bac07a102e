package com.ixravel.menu.adapters;

import androidx.recyclerview.widget.RecyclerView;

/** Told when a modifier of a combo part changes: the component's row is drawn again. */
public class ComboItemClickListener {
    private final RecyclerView.Adapter<?> adapter;
    private final int position;
    private final int checkedItem;

    public ComboItemClickListener(RecyclerView.Adapter<?> adapter, int position, int checkedItem) {
        this.adapter = adapter;
        this.position = position;
        this.checkedItem = checkedItem;
    }

    public void onModifierChanged() {
        adapter.notifyItemChanged(position);
    }
}
