package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A backend store resource (JSON:API "location"). */
public class Store {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        @SerializedName("name")
        public String name;
        @SerializedName("pickup-enabled")
        public boolean pickupEnabled;
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;

        public String getName() {
            return name;
        }
    }
}
