package com.ixravel.solosdk.api.models.objects;

/** How the customer gets the order; NONE until one is picked. */
public enum OrderType {
    PICKUP, DINE_IN, DELIVERY, CURBSIDE, NONE
}
