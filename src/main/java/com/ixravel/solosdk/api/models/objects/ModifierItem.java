package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A backend resource: a modifier of a modifier group. */
public class ModifierItem {
    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }
}
