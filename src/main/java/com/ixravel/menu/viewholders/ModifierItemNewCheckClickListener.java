package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.menu.adapters.ModifierItemViewHolderNew;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/** A tap on a combo part's modifier check: chooses it, or drops it when chosen. The row knows its combo component, the part's position and the group's. */
public class ModifierItemNewCheckClickListener implements View.OnClickListener {
    private final ModifierItemViewHolderNew holder;
    private final ModifierItem item;
    private final ModifierGroup group;
    private final int position;

    public ModifierItemNewCheckClickListener(ModifierItemViewHolderNew holder, ModifierItem item, ModifierGroup group, int position) {
        this.holder = holder;
        this.item = item;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.listener.updateModifierQuantity(group, item, holder.componentPosition, holder.modifierPosition, holder.groupPosition, !item.getAttributes().isSelected());
    }
}
