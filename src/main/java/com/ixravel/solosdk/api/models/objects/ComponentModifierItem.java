package com.ixravel.solosdk.api.models.objects;

/** A backend resource: a combo component's item choice. */
public class ComponentModifierItem {
}
