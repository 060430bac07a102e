/*
 * Ranks Allergen objects by the display order in their attributes, lowest first. For orders 6 and
 * 4, compare returns 2, so the 4 sorts ahead.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.Allergen;

import java.util.Comparator;

// Supporting comparators

public final class AllergenOrder implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Allergen allergenA = (Allergen) a;
        Allergen allergenB = (Allergen) b;
        return allergenA.getAttributes().getDisplayOrder() - allergenB.getAttributes().getDisplayOrder();
    }

}
