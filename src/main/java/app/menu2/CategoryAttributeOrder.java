/*
 * Sorts MenuCategory objects in ascending order of their attributes' display order, not the
 * category's own getDisplayOrder. Any argument that is not a MenuCategory fails the cast with a
 * ClassCastException.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

public final class CategoryAttributeOrder implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        MenuCategory categoryA = (MenuCategory) first;
        MenuCategory categoryB = (MenuCategory) second;

        // Compare using attribute-level display order
        return categoryA.getAttributes().getDisplayOrder() -
                categoryB.getAttributes().getDisplayOrder();
    }

}
