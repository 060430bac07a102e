package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** One order of the customer's history list (JSON:API "order"). */
public class OrderHistory {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public OrderDetails attributes;
}
