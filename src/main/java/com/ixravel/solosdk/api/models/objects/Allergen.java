/*
 * Holds an allergen as Gson reads it from a JSON:API resource: its id plus an attributes object
 * with name, image address and display order.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A backend resource: an allergen a menu item contains. */
public class Allergen {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        @SerializedName("name")
        public String name;
        @SerializedName("image-uri")
        public String image;
        /**
         * An absent display-order key leaves this at 0.
         */
        @SerializedName("display-order")
        public int displayOrder;

        public int getDisplayOrder() {
            return displayOrder;
        }
    }
}
