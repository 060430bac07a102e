package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A backend resource: an ingredient of a menu item. */
public class Ingredient {
    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }
}
