/*
 * Reads an ingredient from the catalog's included list and converts it to the Ingredient shape,
 * which uses the same Attributes type.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** An ingredient as the menu catalog lists it (included "ingredients"). */
public class IngredientCdn {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Ingredient.Attributes attributes = new Ingredient.Attributes();

    public String getId() {
        return id;
    }

    public Ingredient.Attributes getAttributes() {
        return attributes;
    }

    /**
     * Puts the catalog id into both id and ingredientId and hands over the same Attributes
     * instance, so a selection change on the result also changes this entry.
     */
    public static Ingredient convert(IngredientCdn cdn, String lang) {
        Ingredient ingredient = new Ingredient();
        ingredient.id = cdn.id;
        ingredient.ingredientId = cdn.id;
        ingredient.attributes = cdn.attributes;
        return ingredient;
    }
}
