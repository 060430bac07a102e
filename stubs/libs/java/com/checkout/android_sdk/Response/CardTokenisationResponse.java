// Stand-in for the Checkout.com Frames card form (com.checkout.android_sdk), which no Maven registry
// this build reaches serves: the token of a card the form took.
package com.checkout.android_sdk.Response;

public class CardTokenisationResponse {
    private final String token;

    public CardTokenisationResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
