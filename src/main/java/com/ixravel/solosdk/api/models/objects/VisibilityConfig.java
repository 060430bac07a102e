package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** When a modifier group shows: "hidden" or "" to start with, and the rules that change it. */
public class VisibilityConfig {
    @SerializedName("initial-value")
    public String initialValue = "";
    @SerializedName("rules")
    public List<VisibilityConfigRule> rules;

    public String getInitialValue() {
        return initialValue;
    }

    public void setInitialValue(String initialValue) {
        this.initialValue = initialValue;
    }

    public List<VisibilityConfigRule> getRules() {
        return rules;
    }
}
