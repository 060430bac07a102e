/*
 * Sorts MenuItem objects by the item-level display order first, then by the attributes' display
 * order.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Comparator;

public final class MenuItemMixedOrder implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        MenuItem item1 = (MenuItem) first;
        MenuItem item2 = (MenuItem) second;

        // Compare using two levels of display order
        int result = item1.getDisplayOrder() - item2.getDisplayOrder();
        // Ties fall back to the attributes. Items at 3/1 and 3/4 first give 0, then 1 - 4 = -3.
        if (result == 0) {
            result = item1.getAttributes().getDisplayOrder() -
                    item2.getAttributes().getDisplayOrder();
        }
        return result;
    }

}
