/*
 * Handles a tap on a modifier's plus by calling the holder's onModifierSelected with true,
 * together with the group, its position and the item's position.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/** A tap on a modifier's plus: one more of it, within the group's maximum. */
public class ModifierPlusClickListener implements View.OnClickListener {
    private final ModifierItemViewHolder holder;
    private final ModifierItem item;
    private final int groupPosition;
    private final ModifierGroup group;
    private final int position;

    public ModifierPlusClickListener(ModifierItemViewHolder holder, ModifierItem item, int groupPosition, ModifierGroup group, int position) {
        this.holder = holder;
        this.item = item;
        this.groupPosition = groupPosition;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // True marks an increase; the minus listener sends false through the same callback.
        holder.listener.onModifierSelected(true, groupPosition, group, position, item);
    }
}
