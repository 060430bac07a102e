package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A visibility rule: the group shows while its target (a modifier group or a modifier) is as it says. */
public class VisibilityConfigRule {
    @SerializedName("target-type")
    public String targetType;
    @SerializedName("target-id")
    public String targetId;
    @SerializedName("target-is")
    public String targetIs;

    public String getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetIs() {
        return targetIs;
    }
}
