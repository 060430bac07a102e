package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.menu.adapters.ModifierItemViewHolderNew;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/** A tap on a combo part's modifier minus: drops it. The row knows its combo component, the part's position and the group's. */
public class ModifierItemNewDownClickListener implements View.OnClickListener {
    private final ModifierItemViewHolderNew holder;
    private final ModifierGroup group;
    private final ModifierItem item;
    private final int position;

    public ModifierItemNewDownClickListener(ModifierItemViewHolderNew holder, ModifierGroup group, ModifierItem item, int position) {
        this.holder = holder;
        this.group = group;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.listener.updateModifierQuantity(group, item, holder.componentPosition, holder.modifierPosition, holder.groupPosition, false);
    }
}
