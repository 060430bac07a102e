/*
 * Orders ModifierGroup objects by the display order held in their attributes, lowest first. For
 * orders 5 and 5, compare returns 0.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.util.Comparator;

public final class ModifierGroupSortOrder implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        ModifierGroup groupA = (ModifierGroup) a;
        ModifierGroup groupB = (ModifierGroup) b;
        return groupA.getAttributes().getDisplayOrder() -
                groupB.getAttributes().getDisplayOrder();
    }

}
