/*
 * Reads an allergen from the menu catalog's included list and turns it into the backend Allergen
 * shape, which uses the same attributes type.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** An allergen as the menu catalog lists it (included "allergens"). */
public class AllergenCdn {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Allergen.Attributes attributes = new Allergen.Attributes();

    public String getId() {
        return id;
    }

    /**
     * The new Allergen holds the very same Attributes instance as the catalog entry, so edits to
     * either show in both.
     */
    public static Allergen convert(AllergenCdn cdn, String lang) {
        Allergen allergen = new Allergen();
        allergen.id = cdn.id;
        allergen.attributes = cdn.attributes;
        return allergen;
    }
}
