/*
 * Orders ModifierItem objects by their attributes' display order, smallest first. For orders 12
 * and 2, compare returns 10.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.Comparator;

public final class ModifierItemOrder implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        ModifierItem itemA = (ModifierItem) a;
        ModifierItem itemB = (ModifierItem) b;
        return itemA.getAttributes().getDisplayOrder() - itemB.getAttributes().getDisplayOrder();
    }

}
