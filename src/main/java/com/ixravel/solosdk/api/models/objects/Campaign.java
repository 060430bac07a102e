/*
 * Models a campaign resource that Gson fills from JSON: id, type, and attributes with plain and
 * per-language name and description, image, code, promotion id and expiry. The promotion object
 * sits outside the attributes in its own field.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/** A backend campaign resource (a digital coupon offered on the home screen). */
public class Campaign {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /** The campaign's promotion (the document's included "promotion"). */
    public Promotion promotion;

    /**
     * Null until setPromotion runs or Gson finds a top-level "promotion" key; the field has no
     * annotation or initializer, so Gson matches it by its field name.
     */
    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public static class Attributes {
        @SerializedName("name")
        public String name;
        /**
         * Per-language names; getName ignores this map and returns only the plain name, as
         * getDescription does for the description.
         */
        @SerializedName("translated-name")
        public HashMap<String, String> translatedName;
        @SerializedName("description")
        public String description;
        @SerializedName("translated-description")
        public HashMap<String, String> translatedDescription;
        @SerializedName("image")
        public String image;
        @SerializedName("code")
        public String code;
        @SerializedName("promotion-id")
        public String promotionId;
        /**
         * Kept as the raw JSON string; nothing here parses it into a date.
         */
        @SerializedName("expires-at")
        public String expiresAt;

        public String getPromotionId() {
            return promotionId;
        }

        public String getImageUri() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
