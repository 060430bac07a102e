package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** The signed-in customer resource (JSON:API "customer"). */
public class Customer {
    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }
}
