/*
 * Sorts Ingredient objects in ascending order of their attributes' display order. Orders 7 and 7
 * compare as 0, so a stable sort keeps the two in their input order.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.Ingredient;

import java.util.Comparator;

public final class IngredientOrder implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Ingredient ingredient1 = (Ingredient) first;
        Ingredient ingredient2 = (Ingredient) second;

        // Compare the displayOrder values
        return ingredient1.getAttributes().getDisplayOrder() -
                ingredient2.getAttributes().getDisplayOrder();
    }

}
