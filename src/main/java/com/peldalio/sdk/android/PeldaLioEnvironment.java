package com.peldalio.sdk.android;

/** Where the SDK's hosted payment page runs; mapped to the shared module's Environment. */
public enum PeldaLioEnvironment {
    STAGING,
    PRODUCTION
}
