package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/** A modifier as the menu catalog lists it (included "modifiers"). */
public class ModifierItemCdn {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public ModifierItem.Attributes attributes = new ModifierItem.Attributes();

    public String getId() {
        return id;
    }

    /** The modifier of an item, unselected at quantity 1. */
    public static ModifierItem convert(ModifierItemCdn cdn, String lang) {
        ModifierItem item = new ModifierItem();
        item.id = cdn.id;
        Gson gson = new Gson();
        item.attributes = gson.fromJson(gson.toJson(cdn.attributes), ModifierItem.Attributes.class);
        item.attributes.selected = false;
        item.attributes.quantity = 1;
        return item;
    }
}
