/*
 * Gson target for the catalog's custom-field object on an item or modifier group. Most flags
 * arrive as strings, while category-highlight and cannot-switch-meal-sandwich are real booleans.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** The custom field of a menu item or modifier group, as the catalog writes it. */
public class CustomFieldObject {
    @SerializedName("top_bun")
    public String topBun;
    @SerializedName("bottom_bun")
    public String bottomBun;
    @SerializedName("is-ingredient")
    public String isIngredient;
    @SerializedName("modifier-group")
    public String modifierGroup;
    @SerializedName("label")
    public String label;
    @SerializedName("pattys")
    public String patty;
    @SerializedName("disable-pos-android")
    public String disablePosAndroid;
    @SerializedName("kiosk_address_id")
    public String kioskAddressId;
    @SerializedName("category-highlight")
    public boolean categoryHighlight;
    /**
     * A missing key leaves this false, as it does categoryHighlight.
     */
    @SerializedName("cannot-switch-meal-sandwich")
    public boolean isNotItemable;
}
