package com.peldalio.shared.util;

/**
 * The hosted payment page's environments. Its base URL is a setting (system property
 * peldalio.embed.url, the same for both), by default the stand-in page of stubs/server on this
 * machine.
 */
public enum Environment {
    Staging,
    Production;

    public static final String DEFAULT_EMBED_URL = "http://127.0.0.1:8787/api/v1/pages/embed/";

    /** The page of a payment intent is this URL followed by the intent's id. */
    public String getEmbedUrl() {
        return System.getProperty("peldalio.embed.url", DEFAULT_EMBED_URL);
    }
}
