/*
 * Models a concept resource from JSON and answers money-formatting questions: currency code,
 * symbol, decimal places and where the currency sits beside an amount. The top-level getters read
 * the private attributes directly and fill gaps: a missing symbol falls back to the code, and a
 * missing format to code before amount.
 */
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

    public void setId(String id) {
        this.id = id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /** Where the currency goes beside an amount, and whether as its symbol or its code. */
    public enum CurrencyFormat {
        currencySymbolAmount, currencyCodeAmount, amountCurrencySymbol, amountCurrencyCode
    }

    /**
     * Throws NullPointerException when the JSON had no attributes, since the field has no default;
     * an absent decimal-places reads as 0.
     */
    public int getDecimalPlaces() {
        return attributes.decimalPlaces;
    }

    public String getCurrencyCode() {
        return attributes.currencyCode;
    }

    /**
     * Example: no symbol and code "USD" gives "USD"; with both absent the result is null.
     */
    public String getCurrencySymbol() {
        return attributes.currencySymbol != null ? attributes.currencySymbol : attributes.currencyCode;
    }

    public CurrencyFormat getCurrencyFormat() {
        return attributes.currencyFormat != null ? attributes.currencyFormat : CurrencyFormat.currencyCodeAmount;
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
        @SerializedName("currency-symbol")
        private String currencySymbol;
        /**
         * Gson's enum handling leaves this null for a string matching no constant, and
         * getCurrencyFormat then answers currencyCodeAmount.
         */
        @SerializedName("currency-format")
        private CurrencyFormat currencyFormat;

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
