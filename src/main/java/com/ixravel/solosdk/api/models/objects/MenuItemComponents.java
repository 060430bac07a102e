package com.ixravel.solosdk.api.models.objects;

/** A backend resource: the components of a combo option. */
public class MenuItemComponents {
}
