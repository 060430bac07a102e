package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A backend resource: a modifier group of a menu item. */
public class ModifierGroup {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();
    @SerializedName("modifier-items")
    public List<ModifierItem> modifierItems = new ArrayList<>();
    /** Ids of the stores that do not offer this group. */
    @SerializedName("location-ids")
    public List<String> locationIds = new ArrayList<>();

    public Attributes getAttributes() {
        return attributes;
    }

    public List<ModifierItem> getModifierItems() {
        return modifierItems;
    }

    public List<String> getLocationIds() {
        return locationIds;
    }

    public static class Attributes {
        @SerializedName("visibility-config")
        public VisibilityConfig visibilityConfig;

        public VisibilityConfig getVisibilityConfig() {
            return visibilityConfig;
        }
    }
}
