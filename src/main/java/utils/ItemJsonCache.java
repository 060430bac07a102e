package utils;

import android.content.Context;

/** The menu items' JSON by item id, as the app last read them (preferences "item_cache"). */
public final class ItemJsonCache {
    private ItemJsonCache() {
    }

    /** The item's JSON, "" when it was never read. */
    public static String get(Context context, String itemId) {
        return context.getSharedPreferences("item_cache", Context.MODE_PRIVATE).getString(itemId, "");
    }

    public static void put(Context context, String itemId, String json) {
        context.getSharedPreferences("item_cache", Context.MODE_PRIVATE).edit().putString(itemId, json).apply();
    }
}
