package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/** Request body of the backend call that takes it (see the handler interfaces): the gateway's payment of an order. */
public class PaymentStatusBody {
    @SerializedName("payment-id")
    public final String paymentId;

    public PaymentStatusBody(String paymentId) {
        this.paymentId = paymentId;
    }
}
