package com.ixravel.solosdk.api.models.objects;

/** A backend store resource. */
public class Store {
}
