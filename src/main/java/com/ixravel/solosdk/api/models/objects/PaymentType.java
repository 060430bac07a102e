package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** How an order is paid; the values are the backend's payment-method names. */
public enum PaymentType {
    @SerializedName("loyalty")
    LOYALTY("loyalty"),
    @SerializedName("cash")
    CASH("cash"),
    @SerializedName("card")
    CARD("card"),
    @SerializedName("card-on-delivery")
    CARD_ON_DELIVERY("card-on-delivery"),
    @SerializedName("apple-pay")
    APPLE_PAY("apple-pay"),
    @SerializedName("card-on-pickup")
    CARD_ON_PICKUP("card-on-pickup"),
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
