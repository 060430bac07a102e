/*
 * Sorts Ingredient objects in ascending order of their attributes' display order. For orders 3 and
 * 10, compare returns -7, so the 3 comes first.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.Ingredient;

import java.util.Comparator;

public final class IngredientAttributeOrder implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Ingredient ingredientA = (Ingredient) a;
        Ingredient ingredientB = (Ingredient) b;
        return ingredientA.getAttributes().getDisplayOrder() -
                ingredientB.getAttributes().getDisplayOrder();
    }

}
