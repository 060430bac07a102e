/*
 * Maps the SDK's public environment enum to the shared module's Environment, which PaymentView
 * uses for the embed URL.
 */
package com.peldalio.sdk.android;

import com.peldalio.shared.util.Environment;

import org.jetbrains.annotations.NotNull;

public final class PeldaLioEnvironmentKt {
    @NotNull
    public static final Environment toSharedEnvironment(@NotNull PeldaLioEnvironment environment) {
        Environment sharedEnvironment;
        switch (environment) {
            case STAGING:
                sharedEnvironment = Environment.Staging;
                break;
            case PRODUCTION:
                sharedEnvironment = Environment.Production;
                break;
            // Any constant other than STAGING or PRODUCTION throws, so a new enum value needs a
            // case here.
            default:
                throw new IllegalStateException();
        }

        return sharedEnvironment;
    }
}
