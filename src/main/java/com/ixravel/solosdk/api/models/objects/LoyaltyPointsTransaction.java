package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** Loyalty points spent on an order and the amount they took off. */
public class LoyaltyPointsTransaction {
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();

    public static class Attributes {
        @SerializedName("amount")
        public double amount;
        @SerializedName("points")
        public int points;
    }
}
