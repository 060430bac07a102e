/*
 * Carries the host and the card token response from tokenisation to the verification step.
 * onVerified dismisses the verification fragment stored on the activity, then submits the token
 * for the host's order with the remaining arguments fixed to null and false.
 */
package com.ixravel.payment.views;

import com.checkout.android_sdk.Response.CardTokenisationResponse;

import verification.PaymentVerificationFragment;

// Continues the card payment with the generated token once verification is confirmed
public final class PaymentTokenCallback implements PaymentVerificationFragment.VerificationCallback {
    public final PaymentActivityHost host;
    public final CardTokenisationResponse response;

    public PaymentTokenCallback(PaymentActivityHost host, CardTokenisationResponse response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public void onVerified() {
        // Relies on the activity's verificationFragment having been set before the fragment was
        // shown.
        host.activity.verificationFragment.dismiss();

        PaymentActivity.submitCardPayment(host.activity, this.response.getToken(),null, false, host.orderId);
    }
}
