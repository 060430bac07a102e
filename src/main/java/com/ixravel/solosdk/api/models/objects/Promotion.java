package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A backend resource: the promotion behind a campaign. */
public class Promotion {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes;

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        @SerializedName("type")
        public String type;

        public String getType() {
            return type == null ? "" : type;
        }
    }
}
