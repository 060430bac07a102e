/*
 * Holds the views of one modifier-group row: the title, the selection hint, the minimum/maximum
 * and free labels, and the nested list of the group's modifiers. The presenter and the selection
 * listener are fixed at construction, so the binding code can pass the listener on to each of the
 * group's modifier rows.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tomaxburger.android.R;

import app.menu2.MenuView;

/** Row for one modifier group of the item-detail screen (bound by MenuView.bindModifierGroup). */
public class ModifierGroupViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final MenuView presenter;
    /** Hands the group's modifier taps on (ModifierItemListener on the item screen). */
    public final ModifierItemViewHolder.ModifierSelectionListener listener;
    public final View nameContainer;
    public final TextView name;
    public final TextView select;
    public final TextView minimumMaximum;
    public final TextView free;
    public final RecyclerView recyclerView;

    public ModifierGroupViewHolder(View itemView, MenuView presenter, ModifierItemViewHolder.ModifierSelectionListener listener) {
        super(itemView);
        this.context = itemView.getContext();
        this.presenter = presenter;
        this.listener = listener;
        // These are the same ids that ComboModifiersGroupListAdapter reads from
        // item_modifier_group.
        nameContainer = itemView.findViewById(R.id.additionsLayout);
        name = itemView.findViewById(R.id.nameAddition);
        select = itemView.findViewById(R.id.selectAddition);
        minimumMaximum = itemView.findViewById(R.id.minimum_maximum_addition);
        free = itemView.findViewById(R.id.free_addition);
        recyclerView = itemView.findViewById(R.id.recyclerViewAddition);
    }
}
