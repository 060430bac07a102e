/*
 * Orders MenuCategory objects by their own display order, ascending. For orders 1 and 8, compare
 * returns -7.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

public final class MenuCategoryOrder implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        MenuCategory categoryA = (MenuCategory) first;
        MenuCategory categoryB = (MenuCategory) second;

        return categoryA.getDisplayOrder() - categoryB.getDisplayOrder();
    }

}
