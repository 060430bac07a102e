/*
 * Lists the components of a combo menu item, one row per component. On each bind, onBindViewHolder
 * finds the component's first selected item. If that item has modifier groups, the row shows a
 * nested list driven by a new ComboModifiersGroupListAdapter, which receives the shared listener,
 * the item and row indexes, and a ComboItemClickListener that points back at this adapter. For
 * components whose English or French name contains "sandwich", it also passes the selected item's
 * name in the current language. This adapter only ever hides the additions section.
 */
package com.ixravel.menu.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.Translated;
import com.tomaxburger.android.R;

import menucontract.ItemListener;
import utils.LocaleManager;

import java.util.List;

public class ComboMainYourWayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference. Changes made to the list reach the screen only after the caller notifies
     * the adapter.
     */
    public List<MenuItemComponents> menuComponents;
    public Activity activity;

   
    public ItemListener listener;

    public ComboMainYourWayListAdapter(Activity activity, List<MenuItemComponents> menuComponents, ItemListener listener, MenuItem menuItem) {
        this.menuComponents = menuComponents;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return menuComponents.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, as RecyclerView requires. viewType is ignored,
        // so every row uses item_yourway_list.
        return new ViewHolderData(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yourway_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolderData.
        ViewHolderData viewHolderData = (ViewHolderData) holder;

        MenuItemComponents component = menuComponents.get(position);

        // Both sections start hidden, so a recycled holder does not keep the state of an earlier
        // position, even for a component with no items.
        viewHolderData.combosModifierList.setVisibility(View.GONE);
        viewHolderData.additionsLayout.setVisibility(View.GONE);
        if (!component.items.isEmpty()) {

            // Index of the first selected item, or -1 when none is selected
            int checkedItem = -1;
            // Example: items selected as [false, true, true] gives checkedItem 1, because the loop
            // stops at the first match.
            for (int i = 0, countLength = component.items.size(); i < countLength; i++) {
                if (component.items.get(i).selected) {
                    checkedItem = i;
                    break;
                }
            }

            // Short-circuiting keeps get(-1) from running when no item is selected.
            if (checkedItem != -1 && !component.items.get(checkedItem).modifierGroups.isEmpty()) {

                String sandwichName = null;
                // The check is case-insensitive and reads only the English and French names. The
                // Arabic name never triggers it.
                if ((component.name.getEnglish().toLowerCase().contains("sandwich")) ||
                        component.name.getFrench().toLowerCase().contains("sandwich")
                ) {
                    // "en-us" picks English and "fr" picks French. Any other code, such as "ar",
                    // falls through to the Arabic name.
                    String language = LocaleManager.getInstance().getLanguage();
                    Translated itemName = component.items.get(checkedItem).name;
                    if (language.equalsIgnoreCase("en-us")) {
                        sandwichName = itemName.getEnglish();
                    } else if (language.equalsIgnoreCase("fr")) {
                        sandwichName = itemName.getFrench();
                    } else {
                        sandwichName = itemName.getArabic();
                    }
                }


                viewHolderData.combosModifierList.setVisibility(View.VISIBLE);

                // A fresh nested adapter is built on every bind, so its state is not carried
                // across rebinds. checkedItem and position tell it which item and row its
                // selections belong to.
                RecyclerView.Adapter<RecyclerView.ViewHolder> modifierGroupsListAdapter =
                        new ComboModifiersGroupListAdapter(activity, component.items.get(checkedItem).modifierGroups, listener, checkedItem, position,new ComboItemClickListener(this,position,checkedItem),sandwichName);
                viewHolderData.combosModifierList.setAdapter(modifierGroupsListAdapter);

                modifierGroupsListAdapter.notifyDataSetChanged();
            }else{
                viewHolderData.combosModifierList.setVisibility(View.GONE);
            }
        }

    }

    /**
     * An inner class, so each holder keeps a reference to the adapter. ButterKnife.bind fills the
     * six annotated fields through ComboMainYourWayListAdapter$ViewHolderData_ViewBinding.
     */
    public class ViewHolderData extends RecyclerView.ViewHolder {

        @BindView(R.id.combosModifiersList)
        public RecyclerView combosModifierList;

        @BindView(R.id.additionsLayout)
        public ConstraintLayout additionsLayout;

        @BindView(R.id.nameAddition)
        public TextView nameAddition;

        @BindView(R.id.selectAddition)
        public TextView selectAddition;

        @BindView(R.id.minimum_maximum_addition)
        public TextView minimumMaximumAddition;

        @BindView(R.id.recyclerViewAddition)
        public RecyclerView recyclerViewAddition;

        public ViewHolderData(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
