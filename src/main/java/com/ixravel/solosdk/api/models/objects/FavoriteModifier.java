package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A modifier saved with a favorite item. */
public class FavoriteModifier {
    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }
}
