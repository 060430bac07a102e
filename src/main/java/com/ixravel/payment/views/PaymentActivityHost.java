package com.ixravel.payment.views;

/** The card form's host: the payment screen and the order the card pays for. */
public final class PaymentActivityHost implements PaymentCheckoutDialog.PaymentHost {
    public final PaymentActivity activity;
    public final String orderId;

    public PaymentActivityHost(PaymentActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }
}
