/*
 * Models a customer's saved favourite as Gson reads it: the resource id, plus attributes holding
 * item and category ids, display name, image, price and saved modifiers. parseFavorites turns an
 * org.json object into this type by writing it to text and letting Gson bind it. The top-level
 * getters reach into attributes, which defaults to an empty object, so a resource with no
 * attributes key yields null ids instead of failing.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A backend favorite-item resource: a customer's saved item with its name, image and price. */
public class Favorite {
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

    public String getCategoryId() {
        return attributes.categoryId;
    }

    /** The favourite's item id (the customer's favourites are removed by item). */
    public String getItemId() {
        return attributes.itemId;
    }

    /**
     * A null resource throws before Gson is reached; malformed JSON makes Gson throw.
     */
    public static Favorite parseFavorites(JSONObject resource) {
        return new Gson().fromJson(resource.toString(), Favorite.class);
    }

    public static class Attributes {
        @SerializedName("item-id")
        public String itemId;
        @SerializedName("category-id")
        public String categoryId;
        @SerializedName("name")
        public String name;
        @SerializedName("translated-name")
        public HashMap<String, String> translatedName;
        @SerializedName("image-uri")
        public String imageUri;
        @SerializedName("price")
        public double price;
        /**
         * Starts empty, so a favourite saved without modifiers gives an empty list, not null.
         */
        @SerializedName("modifiers")
        public List<FavoriteModifier> modifiers = new ArrayList<>();

        public String getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }

        public String getImageUri() {
            return imageUri;
        }

        public double getPrice() {
            return price;
        }

        public List<FavoriteModifier> getModifiers() {
            return modifiers;
        }
    }
}
