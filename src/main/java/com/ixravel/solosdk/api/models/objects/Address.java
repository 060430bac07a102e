package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A customer's delivery address resource (JSON:API "address"). */
public class Address {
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

    public static Address parseAddress(org.json.JSONObject json) {
        return new com.google.gson.Gson().fromJson(json.toString(), Address.class);
    }

    public static class Attributes {
        @SerializedName("line1")
        public String line1;
        /** The name a bookmarked address is saved under ("Home"); empty for one used before. */
        @SerializedName("name")
        public String name = "";
        @SerializedName("instructions")
        public String instructions = "";
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;

        public String getLine1() {
            return line1;
        }
    }
}
