package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A backend resource: one component of a combo option (the burger, the side, the drink) and its choices. */
public class MenuItemComponents {
    @SerializedName("items")
    public ArrayList<ComponentModifierItem> items = new ArrayList<>();
}
