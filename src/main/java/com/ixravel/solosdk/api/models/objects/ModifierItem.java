package com.ixravel.solosdk.api.models.objects;

/** A backend resource: a modifier of a modifier group. */
public class ModifierItem {
}
