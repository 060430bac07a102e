package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A customer's loyalty resource: its tier. */
public class Loyalty {
    @SerializedName("attributes")
    private Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        @SerializedName("tier")
        private LoyaltyTier tier;

        public LoyaltyTier getLoyaltyTier() {
            return tier;
        }
    }

    /** The customer's loyalty tier and its badge image. */
    public static class LoyaltyTier {
        @SerializedName("image-url")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
