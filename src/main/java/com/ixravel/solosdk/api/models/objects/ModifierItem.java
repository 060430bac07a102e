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
    /** Ids of the stores that do not offer this modifier. */
    @SerializedName("location-ids")
    public List<String> locationIds = new ArrayList<>();

    public Attributes getAttributes() {
        return attributes;
    }

    public List<String> getLocationIds() {
        return locationIds;
    }

    public static class Attributes {
        @SerializedName("selected")
        public boolean selected;
        /** How many of the modifier are chosen; 1 until the customer adds more. */
        @SerializedName("quantity")
        public int quantity = 1;
        @SerializedName("translated-name")
        public TranslatedName translatedName = new TranslatedName();

        public boolean isSelected() {
            return selected;
        }

        public int getQuantity() {
            return quantity;
        }

        public TranslatedName getTranslatedName() {
            return translatedName;
        }
    }

    /** A name by language ({"en": .., "ar": ..}). */
    public static class TranslatedName extends HashMap<String, String> {
        public String getValue(String lang) {
            return Translated.pick(this, lang, get("en"));
        }
    }
}
