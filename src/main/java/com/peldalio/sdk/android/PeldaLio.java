package com.peldalio.sdk.android;

import androidx.activity.result.ActivityResultLauncher;

import org.jetbrains.annotations.NotNull;

/**
 * A singleton class that provides access to the PeldaLio payment processing functionality.
 */
public final class PeldaLio {
    /**
     * Static and shared by every payment. PaymentView reads it each time it loads, so a change
     * affects only payments loaded after it, and production applies until it is set.
     */
    @NotNull
    private static PeldaLioEnvironment environment = PeldaLioEnvironment.PRODUCTION;

    /**
     * The singleton instance of the class.
     */
    @NotNull
    public final static PeldaLio INSTANCE;

    private PeldaLio() {}

    @NotNull
    public final PeldaLioEnvironment getEnvironment$androidsdk_release() {
        return environment;
    }

    public final void setEnvironment$androidsdk_release(@NotNull PeldaLioEnvironment environment) {
        PeldaLio.environment = environment;
    }

    static {
        PeldaLio instance = new PeldaLio();
        INSTANCE = instance;
    }

    /**
     * Starts the payment processing flow with the specified payment intent ID and launcher for the
     * result activity.
     *
     * @param paymentIntentId The ID of the payment intent to be processed.
     * @param launcher The activity result launcher to be used for starting the result activity.
     */
    public final void start(@NotNull String paymentIntentId, @NotNull ActivityResultLauncher<String> launcher) {
        // Only hands the id to the launcher. The launcher's contract builds the Intent and parses
        // the PaymentStatus that comes back.
        PaymentActivity.Companion.start(paymentIntentId, launcher);
    }
}
