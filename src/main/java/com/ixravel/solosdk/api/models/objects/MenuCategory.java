/*
 * Models a menu category that Gson fills from either a JSON:API resource or a flat catalog entry
 * in the menu cache, so display order appears both at top level and inside attributes. The item
 * list is transient: Gson neither reads nor writes it, and callers attach items with setMenuItems.
 * getName hands the translated map, the language and the plain name to Translated.pick.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A backend menu category resource (JSON:API "menu-category") with the items it holds. */
public class MenuCategory {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();
    /**
     * Transient, so it is empty right after parsing and is dropped when the category is serialized
     * again.
     */
    public transient List<MenuItem> menuItems = new ArrayList<>();
    // The catalog's flat fields (menu cache).
    @SerializedName("display-order")
    public int displayOrder;
    /**
     * Defaults to 1 when the catalog entry omits the key; getEnabled returns the raw int.
     */
    @SerializedName("enabled")
    public int enabled = 1;
    @SerializedName("location-ids")
    public List<String> locationIds = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Returns the top-level catalog value, not attributes.displayOrder; the two come from
     * different JSON layouts and nothing here keeps them in step.
     */
    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getEnabled() {
        return enabled;
    }

    public List<String> getLocationIds() {
        return locationIds;
    }

    public String getName(String lang) {
        return Translated.pick(attributes.translatedName, lang, attributes.name);
    }

    public String getImage() {
        return attributes.image;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    /** The stores that do not offer this category. */
    public List<String> getExcludedLocations() {
        return attributes.excludedLocations;
    }

    public static class Attributes {
        @SerializedName("name")
        public String name;
        @SerializedName("translated-name")
        public HashMap<String, String> translatedName;
        @SerializedName("image-uri")
        public String image;
        @SerializedName("display-order")
        public int displayOrder;
        @SerializedName("excluded-locations")
        public List<String> excludedLocations = new ArrayList<>();

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }
    }
}
