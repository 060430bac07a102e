package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** How a customer gets an order; the serialized names are the backend's order-type values. */
public enum OrderType {
    @SerializedName("deliver")
    DELIVERY,
    @SerializedName("pickup")
    PICKUP,
    @SerializedName("curbside")
    CURBSIDE,
    @SerializedName("dine-in")
    DINE_IN,
    /** No order type chosen yet. */
    NONE
}
