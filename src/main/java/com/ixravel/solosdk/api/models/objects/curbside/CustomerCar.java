package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.annotations.SerializedName;

/** A customer's car for curbside pick-up (JSON:API "customer-car"). */
public class CustomerCar {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public CustomerCarAttributes attributes = new CustomerCarAttributes();
}
