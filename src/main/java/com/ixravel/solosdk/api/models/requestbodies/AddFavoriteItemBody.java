/*
 * Builds the body by hand with Gson's tree model; the private constructor leaves only the static
 * builder.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/** The body that makes an item a customer's favourite: {"data": {"attributes": {"item-id": ..}}}. */
public final class AddFavoriteItemBody {
    private AddFavoriteItemBody() {
    }

    /**
     * Also sends the item's name in the given language and the type "favorite-item"; item must not
     * be null.
     */
    public static JsonObject getCdn(String lang, MenuItem item) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("item-id", item.getId());
        attributes.addProperty("name", item.getName(lang));
        JsonObject data = new JsonObject();
        data.addProperty("type", "favorite-item");
        data.add("attributes", attributes);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }
}
