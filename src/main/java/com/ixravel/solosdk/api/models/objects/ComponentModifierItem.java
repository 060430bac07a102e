package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A backend resource: a combo component's item choice, its extra price and its modifier groups. */
public class ComponentModifierItem {
    @SerializedName("id")
    public String id;
    @SerializedName("translated-name")
    public Translated name = new Translated();
    @SerializedName("selected")
    public boolean selected;
    @SerializedName("price")
    public double price;
    @SerializedName("modifier-groups")
    public List<ModifierGroup> modifierGroups = new ArrayList<>();
}
