/*
 * Sorts ModifierItem objects in ascending order of their attributes' display order. For orders 4
 * and 9, compare returns -5, so the 4 comes first.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.Comparator;

public final class ModifierItemAttributeOrder implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        ModifierItem itemA = (ModifierItem) a;
        ModifierItem itemB = (ModifierItem) b;
        return itemA.getAttributes().getDisplayOrder() -
                itemB.getAttributes().getDisplayOrder();
    }

}
