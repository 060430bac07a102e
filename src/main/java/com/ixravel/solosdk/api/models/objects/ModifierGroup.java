package com.ixravel.solosdk.api.models.objects;

/** A backend resource: a modifier group of a menu item. */
public class ModifierGroup {
}
