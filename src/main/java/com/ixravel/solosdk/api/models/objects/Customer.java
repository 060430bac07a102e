package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** The signed-in customer resource (JSON:API "customer"). */
public class Customer {
    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }

    @SerializedName("attributes")
    public Attributes attributes = new Attributes();

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        /** "guest" for a guest's account. */
        @SerializedName("account-type")
        public String accountType;

        public String getAccountType() {
            return accountType;
        }
    }
}
