/*
 * Orders MenuItem objects by their item-level display order alone, ascending. For orders 8 and 3,
 * compare returns 5.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Comparator;

public final class MenuItemOrder implements Comparator {
    @Override
    public final int compare(Object firstItem, Object secondItem) {
        return ((MenuItem) firstItem).getDisplayOrder() - ((MenuItem) secondItem).getDisplayOrder();
    }

}
