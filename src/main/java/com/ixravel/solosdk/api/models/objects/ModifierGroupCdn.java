/*
 * Turns a catalog modifier group into the ModifierGroup the item screen reads. Gson fills this
 * catalog form, whose attributes name its modifiers only by id. convert copies the id and six
 * attribute values across: the name, the type and the four numeric limits.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A modifier group as the menu catalog lists it (included "modifierGroups"). */
public class ModifierGroupCdn {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();
    /**
     * Gson matches the constant names OPTIONS and SIZES, and any other value leaves this null.
     * setType lets code set it after parsing.
     */
    @SerializedName("group-type")
    public ModifierGroupType type;

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public ModifierGroupType getType() {
        return type;
    }

    public void setType(ModifierGroupType type) {
        this.type = type;
    }

    /** The group for an item screen: its name and limits, no modifiers yet. */
    public static ModifierGroup convert(ModifierGroupCdn cdn, String lang) {
        // Reads cdn.attributes without a check, so a catalog entry whose attributes are JSON null
        // throws NullPointerException here. The new group's attributes object already exists from
        // its initializer.
        ModifierGroup group = new ModifierGroup();
        group.id = cdn.id;
        group.attributes.name = cdn.attributes.name;
        group.attributes.type = cdn.attributes.type;
        group.attributes.minimum = cdn.attributes.minimum;
        group.attributes.maximum = cdn.attributes.maximum;
        group.attributes.displayOrder = cdn.attributes.displayOrder;
        group.attributes.freeModifiersCount = cdn.attributes.freeModifiersCount;
        return group;
    }

    public static class Attributes {
        @SerializedName("name")
        public String name;
        @SerializedName("code")
        public String code;
        @SerializedName("type")
        public String type;
        @SerializedName("label")
        public String label;
        @SerializedName("minimum")
        public int minimum;
        @SerializedName("maximum")
        public int maximum;
        @SerializedName("display-order")
        public int displayOrder;
        @SerializedName("free-modifiers-count")
        public int freeModifiersCount;
        @SerializedName("modifiers")
        public List<String> modifiers = new ArrayList<>();
        /**
         * Declared as Object, so Gson fills it with whatever JSON type arrives, whether a string,
         * number, map or list. The "" default stays when the key is absent.
         */
        @SerializedName("custom-field")
        public Object customField = "";
        /**
         * Has no key annotation, so Gson reads it only under the name "customFieldObjectMap";
         * otherwise it keeps the fresh object.
         */
        public CustomFieldObject customFieldObjectMap = new CustomFieldObject();

        public List<String> getModifiers() {
            return modifiers;
        }

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }
    }
}
