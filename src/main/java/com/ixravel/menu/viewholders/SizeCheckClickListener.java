/*
 * Handles a tap on a size's button by passing the size item's id to the presenter's showSnackbar,
 * then asking the adapter the row is bound to for a full redraw.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

/** A tap on a size's button: that size is chosen. */
public class SizeCheckClickListener implements View.OnClickListener {
    private final SizeViewHolder holder;
    private final ModifierItem item;

    public SizeCheckClickListener(SizeViewHolder holder, ModifierItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.presenter.showSnackbar(item.getId());
        // Redraws every row; getBindingAdapter returns null for a row that is not bound to an
        // adapter.
        holder.getBindingAdapter().notifyDataSetChanged();
    }
}
