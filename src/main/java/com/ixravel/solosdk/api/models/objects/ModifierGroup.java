/*
 * Holds one modifier group of a menu item as Gson fills it from the backend's JSON, in either of
 * two shapes that share this class. The flat fields and the nested attributes with modifierItems
 * are independent copies. Nothing here keeps minimum in step with min, or modifierItems with
 * modifiers, so a reader has to know which shape it was given. ModifierGroupCdn.convert builds the
 * nested shape from the catalog and leaves every flat field at its default.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A backend resource: a modifier group of a menu item. The item's own entry for a group carries
 * the flat fields (limits, defaults, the modifiers' ids); the group shown on the item screen
 * carries its attributes and its modifier items.
 */
public class ModifierGroup {
    @SerializedName("id")
    public String id;
    /**
     * Initialized so that a group without an attributes key still has one to read and write. A
     * JSON null here still replaces it with null.
     */
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();
    @SerializedName("modifier-items")
    public List<ModifierItem> modifierItems = new ArrayList<>();
    /**
     * Zero when the key is absent, which is also what every group built by
     * ModifierGroupCdn.convert carries.
     */
    @SerializedName("min")
    public int min;
    @SerializedName("max")
    public int max;
    @SerializedName("display-order")
    public int displayOrder;
    @SerializedName("free-modifiers-count")
    public int freeModifiersCount;
    @SerializedName("default-modifiers")
    public List<String> defaultModifiers = new ArrayList<>();
    @SerializedName("exclude-modifiers")
    public ArrayList<Integer> excludeModifiers = new ArrayList<>();
    /**
     * Null unless the key is sent, since unlike the lists it has no default.
     */
    @SerializedName("visibility-config")
    public VisibilityConfig visibilityConfig;
    @SerializedName("modifiers")
    public ArrayList<ModifierItem> modifiers = new ArrayList<>();

    public String getId() {
        return id;
    }
    /** Ids of the stores that do not offer this group. */
    @SerializedName("location-ids")
    public List<String> locationIds = new ArrayList<>();

    public Attributes getAttributes() {
        return attributes;
    }

    public List<ModifierItem> getModifierItems() {
        return modifierItems;
    }

    /**
     * Stores the given list reference rather than a copy, so later changes to the caller's list
     * show through getModifierItems.
     */
    public void setModifierItems(List<ModifierItem> modifierItems) {
        this.modifierItems = modifierItems;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getFreeModifiersCount() {
        return freeModifiersCount;
    }

    /**
     * Builds a new set on each call, so duplicate ids collapse ({"a","b","a"} gives {"a","b"}),
     * order is lost and changes to the result never reach the group. If the field was set to null,
     * the HashSet constructor throws NullPointerException.
     */
    public Set<String> getDefaultModifiers() {
        return new HashSet<>(defaultModifiers);
    }

    /**
     * Stores the given list itself; getDefaultModifiers copies it only when it is read.
     */
    public void setDefaultModifiers(ArrayList<String> defaultModifiers) {
        this.defaultModifiers = defaultModifiers;
    }

    public ArrayList<Integer> getExcludeModifiers() {
        return excludeModifiers;
    }

    public VisibilityConfig getVisibilityConfig() {
        return visibilityConfig;
    }

    public ArrayList<ModifierItem> getModifiers() {
        return modifiers;
    }

    public static class Attributes {
        @SerializedName("name")
        public String name;
        /** The group's kind as the catalog writes it ("sizes", "drinks"...). */
        @SerializedName("type")
        public String type;
        @SerializedName("minimum")
        public int minimum;
        @SerializedName("maximum")
        public int maximum;
        @SerializedName("display-order")
        public int displayOrder;
        @SerializedName("free-modifiers-count")
        public int freeModifiersCount;
        @SerializedName("visibility-config")
        public VisibilityConfig visibilityConfig;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getMinimum() {
            return minimum;
        }

        public void setMinimum(int minimum) {
            this.minimum = minimum;
        }

        public int getMaximum() {
            return maximum;
        }

        public void setMaximum(int maximum) {
            this.maximum = maximum;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public int getFreeModifiersCount() {
            return freeModifiersCount;
        }

        public void setFreeModifiersCount(int freeModifiersCount) {
            this.freeModifiersCount = freeModifiersCount;
        }

        public VisibilityConfig getVisibilityConfig() {
            return visibilityConfig;
        }

        public void setVisibilityConfig(VisibilityConfig visibilityConfig) {
            this.visibilityConfig = visibilityConfig;
        }
    }

    public List<String> getLocationIds() {
        return locationIds;
    }
}
