// Stand-in for the Checkout.com Frames card form (com.checkout.android_sdk), which no Maven registry
// this build reaches serves: the card schemes a form accepts.
package com.checkout.android_sdk.Utils;

public final class CardUtils {
    private CardUtils() {
    }

    /** Schemes by their leading digits; DEFAULT accepts any number. */
    public enum Cards {
        VISA("4"),
        MASTERCARD("5"),
        MADA("4", "5"),
        DEFAULT("");

        final String[] prefixes;

        Cards(String... prefixes) {
            this.prefixes = prefixes;
        }

        public boolean matches(String number) {
            for (String prefix : prefixes) {
                if (number.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }
}
