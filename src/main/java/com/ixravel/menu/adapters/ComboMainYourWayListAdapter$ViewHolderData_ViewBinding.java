/*
 * Fills the six view fields of ComboMainYourWayListAdapter.ViewHolderData from one inflated row,
 * using ids from the app's R class. ButterKnife.bind in the holder's constructor reaches this
 * class through the nested class's binary name, which uses the $ separator.
 */
package com.ixravel.menu.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.tomaxburger.android.R;

import butterknife.internal.Utils;

public class ComboMainYourWayListAdapter$ViewHolderData_ViewBinding implements Unbinder {
    /**
     * Runs once per created holder, not on each bind, so scrolling does no lookups. A missing id
     * or a wrong view type throws, and the holder cannot be built.
     */
    public ComboMainYourWayListAdapter$ViewHolderData_ViewBinding(ComboMainYourWayListAdapter.ViewHolderData viewHolderData, View view) {
        // The field combosModifierList maps to the id combosModifiersList. Renaming either one
        // means updating this line and the holder's @BindView annotation together.
        viewHolderData.combosModifierList = Utils.castView(Utils.findRequiredView(view, R.id.combosModifiersList, "field 'combosModifierList'"), R.id.combosModifiersList, "field 'combosModifierList'", RecyclerView.class);
        viewHolderData.additionsLayout = Utils.castView(Utils.findRequiredView(view, R.id.additionsLayout, "field 'additionsLayout'"), R.id.additionsLayout, "field 'additionsLayout'", ConstraintLayout.class);
        viewHolderData.nameAddition = Utils.castView(Utils.findRequiredView(view, R.id.nameAddition, "field 'nameAddition'"), R.id.nameAddition, "field 'nameAddition'", TextView.class);
        viewHolderData.selectAddition = Utils.castView(Utils.findRequiredView(view, R.id.selectAddition, "field 'selectAddition'"), R.id.selectAddition, "field 'selectAddition'", TextView.class);
        viewHolderData.minimumMaximumAddition = Utils.castView(Utils.findRequiredView(view, R.id.minimum_maximum_addition, "field 'minimumMaximumAddition'"), R.id.minimum_maximum_addition, "field 'minimumMaximumAddition'", TextView.class);
        viewHolderData.recyclerViewAddition = Utils.castView(Utils.findRequiredView(view, R.id.recyclerViewAddition, "field 'recyclerViewAddition'"), R.id.recyclerViewAddition, "field 'recyclerViewAddition'", RecyclerView.class);
    }

    /**
     * Does nothing, so the holder's fields keep their views for as long as the holder lives.
     */
    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
