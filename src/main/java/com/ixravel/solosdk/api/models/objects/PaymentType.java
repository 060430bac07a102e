package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A way to pay for an order; the values are the backend's payment-method names. */
public enum PaymentType {
    @SerializedName("cash")
    CASH("cash"),
    @SerializedName("card")
    CARD("card"),
    /** No payment type chosen yet. */
    NONE("none");

    public final String value;

    PaymentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
