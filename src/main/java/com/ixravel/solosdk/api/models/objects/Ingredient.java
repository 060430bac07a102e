package com.ixravel.solosdk.api.models.objects;

/** A backend resource: an ingredient of a menu item. */
public class Ingredient {
}
