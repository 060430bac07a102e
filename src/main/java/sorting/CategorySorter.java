package sorting;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

/** Orders of menu categories. */
public final class CategorySorter {
    /** Ascending by display order. */
    public static final Comparator<MenuCategory> DISPLAY_ORDER = (a, b) -> a.getDisplayOrder() - b.getDisplayOrder();

    private CategorySorter() {
    }
}
