// Stand-in for the Checkout.com Frames card form (com.checkout.android_sdk), which no Maven registry
// this build reaches serves: the environment a form tokenises in.
package com.checkout.android_sdk.Utils;

public enum Environment {
    SANDBOX,
    LIVE
}
