/*
 * A single shared instance logs both events through one private method that builds the parameter
 * bundle and sends it.
 */
package common;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import utils.LocaleManager;

/**
 * E-commerce events of the menu rows (view_item, add_to_cart), each with the item, its category
 * and the price, sent to Firebase Analytics.
 */
public final class AnalyticsTracker {
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public void logViewItem(Context context, MenuItem item, MenuCategory category, double price) {
        log(context, "view_item", item, category, price, 1);
    }

    public void logAddToCart(Context context, MenuItem item, MenuCategory category, double price, int quantity) {
        log(context, "add_to_cart", item, category, price, quantity);
    }

    private void log(Context context, String event, MenuItem item, MenuCategory category, double price, int quantity) {
        // Names are taken in the app's current language, so the same item logs different names in
        // different languages.
        String language = LocaleManager.getInstance().getLanguage();
        Bundle params = new Bundle();
        params.putString("item_id", item.getId());
        params.putString("item_name", item.getName(language));
        // A null category only leaves out item_category; item itself must not be null.
        if (category != null) {
            params.putString("item_category", category.getName(language));
        }
        params.putDouble("price", price);
        params.putLong("quantity", quantity);
        // The value is price times quantity, e.g. 12.5 with quantity 2 gives 25.0; view_item
        // always passes quantity 1.
        params.putDouble("value", price * quantity);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
