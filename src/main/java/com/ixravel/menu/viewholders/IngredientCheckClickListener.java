package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Ingredient;

/** A tap on an ingredient's box: the presenter stores the box's state (checked keeps the ingredient). */
public class IngredientCheckClickListener implements View.OnClickListener {
    private final IngredientViewHolder holder;
    private final Ingredient ingredient;

    public IngredientCheckClickListener(IngredientViewHolder holder, Ingredient ingredient) {
        this.holder = holder;
        this.ingredient = ingredient;
    }

    @Override
    public void onClick(View view) {
        holder.presenter.onIngredientToggled(holder.check.isChecked(), ingredient);
    }
}
