package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A backend resource: a combo component's item choice and its modifier groups. */
public class ComponentModifierItem {
    @SerializedName("selected")
    public boolean selected;
    @SerializedName("name")
    public Translated name;
    @SerializedName("modifier-groups")
    public ArrayList<ModifierGroup> modifierGroups = new ArrayList<>();
}
