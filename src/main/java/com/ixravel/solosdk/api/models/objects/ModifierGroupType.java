package com.ixravel.solosdk.api.models.objects;

/** What a modifier group is: options to add, or the item's sizes. */
public enum ModifierGroupType {
    OPTIONS(0), SIZES(1);

    private final int value;

    ModifierGroupType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
