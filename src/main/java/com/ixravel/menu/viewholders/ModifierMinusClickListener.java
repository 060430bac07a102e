/*
 * Handles a tap on a modifier's minus by calling the holder's onModifierSelected with false,
 * together with the group, its position and the item's position.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/** A tap on a modifier's minus: one less of it. */
public class ModifierMinusClickListener implements View.OnClickListener {
    private final ModifierItemViewHolder holder;
    private final int groupPosition;
    private final ModifierGroup group;
    private final int position;
    private final ModifierItem item;

    public ModifierMinusClickListener(ModifierItemViewHolder holder, int groupPosition, ModifierGroup group, int position, ModifierItem item) {
        this.holder = holder;
        this.groupPosition = groupPosition;
        this.group = group;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // False marks a decrease; the plus listener sends true through the same callback.
        holder.listener.onModifierSelected(false, groupPosition, group, position, item);
    }
}
