/*
 * Shows each component of a combo as a titled row with its own list of parts, and keeps each
 * component's parts adapter in adapters, keyed by component position. A tap on a part first finds
 * the previously selected part and then marks the tapped one selected. Next it asks the presenter
 * to update the component, and finally it runs ComboItemUpdater with the old and new positions.
 * updateComboItems lets the presenter put a component's refreshed parts in place and record the
 * chosen position.
 */
package com.ixravel.menu.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.tomaxburger.android.R;

import java.util.HashMap;
import java.util.List;

import app.menu.item.ComboItemUpdater;
import com.ixravel.menu.views.MenuItemFragment;
import utils.LocaleManager;

/**
 * The components of the combo option being edited, each with its parts (ComboItemListAdapter).
 * Choosing a part tells the presenter (updateComponent), which shows the part's modifier groups;
 * ComboItemUpdater then moves the check and reprices the item.
 */
public class CombosListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final MenuItemFragment fragment;
    private final List<MenuItemComponents> components;
    /** The last chosen part's position. */
    public int selectedPosition;
    /** Component position -> the adapter of its parts. */
    public final HashMap<Integer, ComboItemListAdapter> adapters = new HashMap<>();

    public CombosListAdapter(MenuItemFragment fragment, List<MenuItemComponents> components) {
        this.fragment = fragment;
        this.components = components;
    }

    /** The component's parts after a change, the chosen one at position. */
    public void updateComboItems(int componentPosition, List componentModifierItems, int position) {
        // If the caller passes the component's own list, clearing it would also empty the source
        // and addAll would add nothing, so the copy is skipped.
        if (components.get(componentPosition).items != componentModifierItems) {
            components.get(componentPosition).items.clear();
            components.get(componentPosition).items.addAll(componentModifierItems);
        }
        selectedPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_combo_component, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MenuItemComponents component = components.get(position);
        final int componentPosition = position;
        // The Arabic name is shown only for the "ar" language; every other language gets the
        // English name.
        String lang = LocaleManager.getInstance().getLanguage();
        ((TextView) holder.itemView.findViewById(R.id.name)).setText("ar".equals(lang) ? component.name.getArabic() : component.name.getEnglish());
        RecyclerView parts = holder.itemView.findViewById(R.id.itemsList);
        parts.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        ComboItemListAdapter adapter = new ComboItemListAdapter(component.items, partPosition -> {
            // The last selected index before this tap, or 0 when none is selected; for example,
            // parts [no, yes, no] tapped at 2 give previous 1 and partPosition 2.
            int previous = 0;
            for (int i = 0; i < component.items.size(); i++) {
                if (component.items.get(i).selected) {
                    previous = i;
                }
            }
            ComponentModifierItem part = component.items.get(partPosition);
            // Marked only after the scan so the tapped part is not taken as the previous one;
            // ComboItemUpdater receives both indices.
            part.selected = true;
            fragment.menuPresenter.updateComponent(part, componentPosition, partPosition);
            new ComboItemUpdater(fragment, componentPosition, component.items, previous, partPosition).run();
        });
        // A rebind of the same position replaces the adapter stored for it.
        adapters.put(position, adapter);
        parts.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return components.size();
    }
}
