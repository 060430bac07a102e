package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A payment gateway's integration option: its public key is the value. */
public class Integration {
    @SerializedName("attributes")
    private Attributes attributes;

    public String getValue() {
        return attributes == null ? null : attributes.value;
    }

    public static class Attributes {
        @SerializedName("value")
        private String value;
    }
}
