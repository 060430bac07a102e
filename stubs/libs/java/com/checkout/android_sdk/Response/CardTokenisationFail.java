// Stand-in for the Checkout.com Frames card form (com.checkout.android_sdk), which no Maven registry
// this build reaches serves: why the form could not take a card.
package com.checkout.android_sdk.Response;

public class CardTokenisationFail {
    private final String errorType;

    public CardTokenisationFail(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }
}
