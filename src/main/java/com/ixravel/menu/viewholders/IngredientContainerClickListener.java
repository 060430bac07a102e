package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Ingredient;

/** A tap on an ingredient's row: flips its box (unless the ingredient cannot be removed) and tells the presenter. */
public class IngredientContainerClickListener implements View.OnClickListener {
    private final IngredientViewHolder holder;
    private final Ingredient ingredient;

    public IngredientContainerClickListener(IngredientViewHolder holder, Ingredient ingredient) {
        this.holder = holder;
        this.ingredient = ingredient;
    }

    @Override
    public void onClick(View view) {
        if (holder.check.isEnabled()) {
            holder.check.setChecked(!holder.check.isChecked());
            holder.presenter.onIngredientToggled(holder.check.isChecked(), ingredient);
        }
    }
}
