package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** A backend concept resource. */
public class Concept {
    @SerializedName("id")
    private String id;
    @SerializedName("attributes")
    private Attributes attributes;

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        @SerializedName("key")
        private String key;
        @SerializedName("translated-name")
        private Map<String, String> name;
        @SerializedName("currency-code")
        private String currencyCode;
        @SerializedName("decimal-places")
        private int decimalPlaces;

        public String getKey() {
            return key;
        }

        public String getName(String language) {
            return name == null ? null : name.get(language);
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public int getDecimalPlaces() {
            return decimalPlaces;
        }
    }
}
