/*
 * Sorts Allergen objects in ascending order of the display order in their attributes. For orders 2
 * and 5, compare returns -3, so the 2 comes first.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.Allergen;

import java.util.Comparator;

public final class AllergenAttributeOrder implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Allergen allergenA = (Allergen) a;
        Allergen allergenB = (Allergen) b;
        return allergenA.getAttributes().getDisplayOrder() -
                allergenB.getAttributes().getDisplayOrder();
    }

}
