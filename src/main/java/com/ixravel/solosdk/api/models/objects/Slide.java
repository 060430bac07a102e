/*
 * Holds one slide as Gson reads it. Every attribute is a plain string or name map, and nothing
 * here interprets the action type.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/** A backend slide resource of a cms slider: an image with what a tap on it opens. */
public class Slide {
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
        /**
         * Null when the key is absent, since it has no initializer; the other attributes are null
         * then too.
         */
        @SerializedName("translated-name")
        public HashMap<String, String> translatedName;
        @SerializedName("image-uri")
        public String image;
        @SerializedName("action-type")
        public String actionType;
        @SerializedName("category-id")
        public String categoryId;
        @SerializedName("item-id")
        public String itemId;
        @SerializedName("url")
        public String url;
    }
}
