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
    // The catalog's flat fields (menu cache): the item's entries for its modifier groups,
    // ingredients and allergens, and its combo options.
    @SerializedName("enabled")
    public int enabled = 1;
    @SerializedName("display-order")
    public int displayOrder;
    @SerializedName("custom-field")
    public Object customField = "";
    public CustomFieldObject customFieldObjectMap = new CustomFieldObject();
    @SerializedName("is-sandwich-only")
    public boolean isSandwichOnly;
    @SerializedName("must-be-customized")
    public boolean mustBeCustomized;
    @SerializedName("modifier-group-ids")
    public List<ModifierGroup> modifierGroupIds = new ArrayList<>();
    @SerializedName("ingredient-ids")
    public List<Ingredient> ingredientIds = new ArrayList<>();
    @SerializedName("allergens-ids")
    public List<String> allergensIds = new ArrayList<>();
    @SerializedName("disabled-stores")
    public HashMap<String, Object> disabledStores = new HashMap<>();
    @SerializedName("combo")
    public List<Combo> combo = new ArrayList<>();
    // What the item screen builds from the cache: sizes, modifier groups, ingredients, allergens.
    @SerializedName("sizes")
    public ModifierGroup sizes = new ModifierGroup();
    @SerializedName("drinks")
    public ModifierGroup drinks = new ModifierGroup();
    @SerializedName("fries")
    public ModifierGroup fries = new ModifierGroup();
    @SerializedName("modifier-groups")
    public List<ModifierGroup> modifierGroups = new ArrayList<>();
    @SerializedName("modifier-items")
    public List<ModifierItem> modifierItems = new ArrayList<>();
    @SerializedName("ingredients")
    public List<Ingredient> ingredients = new ArrayList<>();
    @SerializedName("allergens")
    public List<Allergen> allergens = new ArrayList<>();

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

    /**
     * Gives a JSON:API item (search results) the catalog's flat fields the item screen reads: its
     * price at the store with this id.
     */
    public void toCdn(String locationId) {
        attributes.price = getPrice(locationId);
    }

    public int getEnabled() {
        return enabled;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public boolean isMustBeCustomized() {
        return mustBeCustomized;
    }

    public List<ModifierGroup> getModifierGroupIds() {
        return modifierGroupIds;
    }

    public List<Ingredient> getIngredientIds() {
        return ingredientIds;
    }

    public List<String> getAllergensIds() {
        return allergensIds;
    }

    public HashMap<String, Object> getDisabledStores() {
        return disabledStores;
    }

    public ModifierGroup getSizes() {
        return sizes;
    }

    public void setSizes(ModifierGroup sizes) {
        this.sizes = sizes;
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

    public void setModifierGroups(List<ModifierGroup> modifierGroups) {
        this.modifierGroups = modifierGroups;
    }

    /** The chosen modifiers (a favourite's or a cart line's); none for a plain menu item. */
    public List<ModifierItem> getModifierItems() {
        return modifierItems;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public void setAllergens(List<Allergen> allergens) {
        this.allergens = allergens;
    }

    /** A combo option: its id, price and components. */
    public static class Combo {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("price")
        public double price;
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

        @SerializedName("display-order")
        public int displayOrder;

        public String getName() {
            return name;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        /** The category's id as a number; 0 when unset. */
        public int getCategoryId() {
            try {
                return Integer.parseInt(categoryId);
            } catch (NumberFormatException e) {
                return 0;
            }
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
