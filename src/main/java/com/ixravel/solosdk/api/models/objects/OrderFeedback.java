package com.ixravel.solosdk.api.models.objects;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A feedback the customer gave on an order; its ratings are related resources. */
public class OrderFeedback {
    @SerializedName("relationships")
    private JsonObject relationships;

    /** The ids of the feedback's ratings (relationships.ratings.data[].id). */
    public List<String> getRatingIds() {
        List<String> ids = new ArrayList<>();
        if (relationships != null && relationships.has("ratings")) {
            relationships.getAsJsonObject("ratings").getAsJsonArray("data")
                    .forEach(rating -> ids.add(rating.getAsJsonObject().get("id").getAsString()));
        }
        return ids;
    }
}
