/*
 * Orders MenuCategory objects by the category-level display order, smallest first. For orders 9
 * and 2, compare returns 7.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

public final class CategorySortOrder implements Comparator {
    @Override
    public final int compare(Object firstObj, Object secondObj) {
        MenuCategory category1 = (MenuCategory) firstObj;
        MenuCategory category2 = (MenuCategory) secondObj;

        return category1.getDisplayOrder() - category2.getDisplayOrder();
    }

}
