/*
 * Holds an ingredient resource with two ids, the resource id and ingredient-id, plus attributes
 * for name, selection, quantity, price, minimum, image and display order. Attributes defaults to a
 * fresh object, so getAttributes is not null for an entry without an attributes key.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A backend resource: an ingredient of a menu item. The item's own entry gives the ingredient's
 * id; the one shown on the item screen carries its attributes.
 */
public class Ingredient {
    @SerializedName("id")
    public String id;
    @SerializedName("ingredient-id")
    public String ingredientId;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIngredientId() {
        return ingredientId;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("selected")
        public boolean selected;
        /**
         * Defaults to 1 rather than 0 when the JSON has no quantity key, so a newly read
         * ingredient counts once.
         */
        @SerializedName("quantity")
        public int quantity = 1;
        @SerializedName("price")
        public double price;
        @SerializedName("minimum")
        public int minimum;
        @SerializedName("image-uri")
        public String image;
        @SerializedName("display-order")
        public int displayOrder;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes this object in place, so any holder of the same Attributes, such as the catalog
         * entry IngredientCdn.convert copied it from, sees the new selection.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getQuantity() {
            return quantity;
        }

        public double getPrice() {
            return price;
        }

        public int getMinimum() {
            return minimum;
        }

        public String getImage() {
            return image;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }
    }
}
