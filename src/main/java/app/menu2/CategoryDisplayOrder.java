/*
 * Sorts MenuCategory objects in ascending order of the category's own display order. For orders 4
 * and 1, compare returns 3, so the second category sorts first.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

public final class CategoryDisplayOrder implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        MenuCategory category1 = (MenuCategory) first;
        MenuCategory category2 = (MenuCategory) second;

        // Compare using the category-level display order
        return category1.getDisplayOrder() - category2.getDisplayOrder();
    }

}
