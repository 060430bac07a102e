package com.ixravel.solosdk.api.models.objects;

/** A backend rating resource. */
public class Rating {
}
