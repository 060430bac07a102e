package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** When a modifier group shows: "hidden" or "" to start with. */
public class VisibilityConfig {
    @SerializedName("initial-value")
    public String initialValue = "";

    public String getInitialValue() {
        return initialValue;
    }
}
