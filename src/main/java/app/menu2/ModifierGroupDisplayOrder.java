/*
 * Ranks ModifierGroup objects in ascending order of their attributes' display order. A group at 1
 * sorts ahead of one at 6 because compare returns -5.
 */
package app.menu2;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.util.Comparator;

// Modifier group sorting
public final class ModifierGroupDisplayOrder implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        ModifierGroup groupA = (ModifierGroup) a;
        ModifierGroup groupB = (ModifierGroup) b;
        return groupA.getAttributes().getDisplayOrder() -
                groupB.getAttributes().getDisplayOrder();
    }

}
