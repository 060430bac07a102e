// Stand-in for the Checkout.com Frames card form (com.checkout.android_sdk), which no Maven registry
// this build reaches serves: the token of a card the form took.
package com.checkout.android_sdk.Response;

public class CardTokenisationResponse {
    private final String token;
    private final String last4;

    public CardTokenisationResponse(String token, String last4) {
        this.token = token;
        this.last4 = last4;
    }

    public String getToken() {
        return token;
    }
}
