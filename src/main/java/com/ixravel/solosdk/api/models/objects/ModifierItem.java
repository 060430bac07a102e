/*
 * Models one modifier a customer can pick inside a modifier group, with its price, limits, image
 * and names by language. Gson fills it from the backend. ModifierItemCdn.convert builds it from
 * the catalog through a Gson round trip of the attributes, so such an item shares no attribute
 * objects with its source.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A backend resource: a modifier of a modifier group. */
public class ModifierItem {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();
    /** The combo reset's flag for a component's modifier. */
    @SerializedName("selected")
    public boolean selected;

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Writes only the nested attributes.quantity. The top-level selected flag and
     * attributes.selected are separate fields, and this touches neither.
     */
    public void setQuantity(int quantity) {
        attributes.quantity = quantity;
    }

    /** Ids of the stores that do not offer this modifier (the cart's name for its excluded locations). */
    public List<String> getLocationIds() {
        // Returns the live excludedLocations list, so adding to it changes the item.
        return attributes.excludedLocations;
    }

    public static class Attributes {
        @SerializedName("selected")
        public boolean selected;
        /** How many of the modifier are chosen; 1 until the customer adds more. */
        @SerializedName("quantity")
        public int quantity = 1;
        @SerializedName("price")
        public double price;
        /**
         * Defaults to 1 like quantity, and Gson keeps both defaults when the keys are absent.
         */
        @SerializedName("maximum")
        public int maximum = 1;
        @SerializedName("image-uri")
        public String image;
        @SerializedName("display-order")
        public int displayOrder;
        @SerializedName("excluded-locations")
        public List<String> excludedLocations = new ArrayList<>();
        @SerializedName("translated-name")
        public TranslatedName translatedName = new TranslatedName();

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getPrice() {
            return price;
        }

        public int getMaximum() {
            return maximum;
        }

        public String getImage() {
            return image;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public List<String> getExcludedLocations() {
            return excludedLocations;
        }

        public TranslatedName getTranslatedName() {
            return translatedName;
        }
    }

    /** A name by language ({"en": .., "ar": ..}). */
    public static class TranslatedName extends HashMap<String, String> {
        /**
         * Returns the entry for lang when it is non-null, else the English entry, else "". For
         * example, with {"en":"Cheese"}, "ar" gives "Cheese", and an empty map gives "".
         */
        public String getValue(String lang) {
            return Translated.pick(this, lang, get("en"));
        }
    }
}
