package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A backend resource: the promotion behind a campaign. */
public class Promotion {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        /** "item" for a promotion that adds an item to the cart. */
        @SerializedName("type")
        public String type;
        @SerializedName("name")
        public String name;

        public String getType() {
            return type == null ? "" : type;
        }
    }
}
