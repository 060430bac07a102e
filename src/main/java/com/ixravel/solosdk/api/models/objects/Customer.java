package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** The signed-in customer resource (JSON:API "customer"). */
public class Customer {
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

    /** The customer's full name, as the drawer greets them. */
    public String getName() {
        return attributes == null ? null : attributes.name;
    }

    public static class Attributes {
        @SerializedName("name")
        public String name;
        /** "guest" for a guest's account. */
        @SerializedName("account-type")
        public String accountType;

        public String getAccountType() {
            return accountType;
        }
    }
}
