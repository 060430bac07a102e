package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A backend menu item resource (JSON:API "menu-item"). */
public class MenuItem {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();
    /** Whether the item is a combo (is-combo), read as a field by the rows. */
    @SerializedName("is-combo")
    public boolean isCombo;
    // The item's choices as the cart lists them: sizes, drinks, fries, modifier groups and items,
    // and its combo options, as the item screen chose them (the catalog's own entries differ).
    @SerializedName("is-sandwich-only")
    public boolean isSandwichOnly;
    public transient List<Combo> combo = new ArrayList<>();
    public transient ModifierGroup sizes = new ModifierGroup();
    public transient ModifierGroup drinks = new ModifierGroup();
    public transient ModifierGroup fries = new ModifierGroup();
    public transient List<ModifierGroup> modifierGroups = new ArrayList<>();
    public transient List<ModifierItem> modifierItems = new ArrayList<>();

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /** The name in the given language, the server's localized name when that language is missing. */
    public String getName(String lang) {
        return Translated.pick(attributes.translatedName, lang, attributes.name);
    }

    public String getImage() {
        return attributes.image;
    }

    public double getPrice() {
        return attributes.price;
    }

    /** The price at the store with this id (its location price), else the item's price. */
    public double getPrice(String storeId) {
        return attributes.getPrice(storeId);
    }

    /** The description in the given language, the server's localized one when that language is missing. */
    public String getDescription(String lang) {
        return Translated.pick(attributes.translatedDescription, lang, attributes.description);
    }

    public double getListPrice() {
        return attributes.listPrice;
    }

    public List<Integer> getOutOfStockLocations() {
        return attributes.outOfStockLocations;
    }

    public List<String> getExcludedLocations() {
        return attributes.excludedLocations;
    }

    public ModifierGroup getSizes() {
        return sizes;
    }

    public ModifierGroup getDrinks() {
        return drinks;
    }

    public ModifierGroup getFries() {
        return fries;
    }

    public List<ModifierGroup> getModifierGroups() {
        return modifierGroups;
    }

    public List<ModifierItem> getModifierItems() {
        return modifierItems;
    }

    /** A combo option: its components. */
    public static class Combo {
        @SerializedName("components")
        public ArrayList<MenuItemComponents> components = new ArrayList<>();
    }

    public static class Attributes {
        @SerializedName("name")
        public String name;
        @SerializedName("translated-name")
        public HashMap<String, String> translatedName;
        @SerializedName("description")
        public String description;
        @SerializedName("image-uri")
        public String image;
        @SerializedName("price")
        public double price;
        @SerializedName("list-price")
        public double listPrice;
        @SerializedName("category-id")
        public String categoryId;
        @SerializedName("out-of-stock-locations")
        public List<Integer> outOfStockLocations = new ArrayList<>();
        @SerializedName("excluded-locations")
        public List<String> excludedLocations = new ArrayList<>();
        @SerializedName("translated-description")
        public HashMap<String, String> translatedDescription;
        @SerializedName("location-prices")
        public HashMap<String, Double> locationPrices;
        /** How many of the item a cart line holds. */
        @SerializedName("quantity")
        public int quantity = 1;

        public String getName() {
            return name;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getImage() {
            return image;
        }

        public double getPrice() {
            return price;
        }

        /** The price at the store with this id (its location price), else the item's price. */
        public double getPrice(String storeId) {
            Double local = storeId == null || locationPrices == null ? null : locationPrices.get(storeId);
            return local != null ? local : price;
        }

        /** The customer's note for this cart line. */
        @SerializedName("notes")
        public String notes;

        public String getNotes() {
            return notes;
        }
    }
}
