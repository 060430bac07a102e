/*
 * Holds the popular-now screen's one navigation argument and rebuilds it from a Bundle.
 */
package args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** nav_popular_now's argument: the items to show, as a JSON list (menuItemsJson). */
public final class PopularNowFragmentArgs implements NavArgs {
    public final String menuItemsJson;

    public PopularNowFragmentArgs(String menuItemsJson) {
        this.menuItemsJson = menuItemsJson;
    }

    public String getMenuItemsJson() {
        return menuItemsJson;
    }

    /**
     * A bundle without menuItemsJson gives "[]", an empty JSON list, so a missing argument reads
     * as no items.
     */
    public static PopularNowFragmentArgs fromBundle(Bundle bundle) {
        return new PopularNowFragmentArgs(bundle.getString("menuItemsJson", "[]"));
    }
}
