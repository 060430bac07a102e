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

        public String getName() {
            return name;
        }

        // The cart's store confirmation: where the store is, its picture and how long a pick-up takes.
        @SerializedName("lat")
        public Double lat;
        @SerializedName("lng")
        public Double lng;
        @SerializedName("image-uri")
        public String image;
        @SerializedName("promised-time-delta")
        public PromisedTimeDelta promisedTimeDelta = new PromisedTimeDelta();

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public String getImage() {
            return image;
        }

        public PromisedTimeDelta getPromisedTimeDelta() {
            return promisedTimeDelta;
        }
    }

    /** Minutes until an order is ready, by order type. */
    public static class PromisedTimeDelta {
        @SerializedName("pickup")
        public Integer pickup;

        public Integer getPickup() {
            return pickup;
        }
    }
}
