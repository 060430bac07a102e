package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A status an order reached (its code, its place in the sequence, its name and when). */
public class OrderStatus {
    @SerializedName("code")
    private String code;
    @SerializedName("sequence")
    private int sequence;
    @SerializedName("name")
    private String name;
    @SerializedName("created-at")
    private String createdAt;

    public String getCode() {
        return code;
    }

    public int getSequence() {
        return sequence;
    }

    public String getName() {
        return name;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
