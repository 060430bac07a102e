package com.ixravel.solosdk.api.models.objects;

/** A backend concept resource. */
public class Concept {
}
