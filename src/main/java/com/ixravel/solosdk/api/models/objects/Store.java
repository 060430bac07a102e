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
        @SerializedName("line")
        public String line = "";
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
        /** 1 when a dine-in order at this store asks for the table number. */
        @SerializedName("has-prompt-for-table-number")
        public int hasPromptForTableNumber;
        @SerializedName("order-types")
        public java.util.List<String> orderTypes = new java.util.ArrayList<>();
        @SerializedName("is-open")
        public boolean isOpen = true;
        /** Opening and closing time per weekday ("mon": ["10:00", "22:00"]). */
        @SerializedName("opening-hours")
        public java.util.Map<String, java.util.List<String>> openingHours;

        public String getName() {
            return name;
        }
    }
}
