/*
 * Lists the modifier groups of one chosen combo part, and each group row holds its own nested list
 * of that group's modifier items. Each bind builds a fresh inner adapter for the row. That adapter
 * stamps every modifier row with the component's position, the chosen part's position and the
 * group's position. It then hands the row to the listener's bindModifierItemNew, which fills it.
 * The ModifierItemNew click listeners read these stamped positions at tap time and pass them to
 * updateModifierQuantity, so the positions must be set before the row is bound.
 */
package com.ixravel.menu.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.tomaxburger.android.R;

import java.util.List;

import menucontract.ItemListener;

/**
 * The modifier groups of a combo component's chosen part: each group's name (with the sandwich's
 * name when given) and its modifiers, bound by the listener (the presenter).
 */
public class ComboModifiersGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final List<ModifierGroup> groups;
    private final ItemListener listener;
    /**
     * Position of the chosen part within its component; each modifier row receives it as
     * modifierPosition.
     */
    private final int checkedItem;
    private final int componentPosition;
    private final ComboItemClickListener clickListener;
    /**
     * Prefix for every group title; null leaves the title as the group name alone.
     */
    private final String sandwichName;

    public ComboModifiersGroupListAdapter(Activity activity, List<ModifierGroup> groups, ItemListener listener, int checkedItem,
                                          int componentPosition, ComboItemClickListener clickListener, String sandwichName) {
        this.activity = activity;
        this.groups = groups;
        this.listener = listener;
        this.checkedItem = checkedItem;
        this.componentPosition = componentPosition;
        this.clickListener = clickListener;
        this.sandwichName = sandwichName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_modifier_group, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Copied into finals so the inner adapter, which outlives this call, captures this row's
        // own group and position.
        final ModifierGroup group = groups.get(position);
        final int groupPosition = position;
        // A null group name becomes empty, so with a sandwich name "X" the title reads "X " with a
        // trailing space.
        String name = group.getAttributes().getName() == null ? "" : group.getAttributes().getName();
        ((TextView) holder.itemView.findViewById(R.id.nameAddition)).setText(sandwichName != null ? sandwichName + " " + name : name);
        // The shared group layout's selection hint, minimum/maximum and free labels are hidden for
        // combo groups.
        holder.itemView.findViewById(R.id.selectAddition).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.minimum_maximum_addition).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.free_addition).setVisibility(View.GONE);
        RecyclerView modifiers = holder.itemView.findViewById(R.id.recyclerViewAddition);
        // A new layout manager and adapter are set on every bind, so a recycled row drops the
        // previous group's list.
        modifiers.setLayoutManager(new LinearLayoutManager(activity));
        modifiers.setAdapter(new RecyclerView.Adapter<ModifierItemViewHolderNew>() {
            @Override
            public ModifierItemViewHolderNew onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ModifierItemViewHolderNew(activity, listener, LayoutInflater.from(activity).inflate(R.layout.item_modifier, parent, false));
            }

            @Override
            public void onBindViewHolder(ModifierItemViewHolderNew row, int itemPosition) {
                // Set on every bind because rows are recycled across groups and items, and the
                // click listeners read these fields when tapped.
                row.componentPosition = componentPosition;
                row.modifierPosition = checkedItem;
                row.groupPosition = groupPosition;
                listener.bindModifierItemNew(group, itemPosition, row);
            }

            @Override
            public int getItemCount() {
                // One modifier row per item of this group.
                return group.getModifierItems().size();
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
