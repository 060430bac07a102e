/*
 * Sorts ModifierGroup objects in ascending order of their attributes' display order. For orders 2
 * and 7, compare returns -5, so the 2 comes first.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.util.Comparator;

public final class ModifierGroupAttributeOrder implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        ModifierGroup groupA = (ModifierGroup) a;
        ModifierGroup groupB = (ModifierGroup) b;
        return groupA.getAttributes().getDisplayOrder() -
                groupB.getAttributes().getDisplayOrder();
    }

}
