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
        @SerializedName("menu-only")
        public boolean menuOnly;
        @SerializedName("home-screen-design")
        public String homeScreenDesign;
        @SerializedName("pickup-enabled")
        public boolean pickupEnabled;

        public String getName() {
            return name;
        }

        public boolean getMenuOnly() {
            return menuOnly;
        }

        public String getHomeScreenDesign() {
            return homeScreenDesign;
        }
    }
}
