package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The backend's application resource: the app's own settings, theme and links. */
public class App {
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

    public String getFeedbackRedirectUrl() {
        return attributes.feedbackRedirectUrl;
    }

    public String getTwitterLink() {
        return attributes.twitterLink;
    }

    // ---- sign-in: how customers sign in and the countries whose numbers are accepted ----

    public String getSocialLoginOption() {
        return attributes.socialLoginOption == null ? "" : attributes.socialLoginOption;
    }

    public LoginOption getLoginOption() {
        return attributes.loginOption == null ? LoginOption.EMAIL : attributes.loginOption;
    }

    public List<AllowedCountries> getAllowedCountries() {
        return attributes.allowedCountries;
    }

    public static class Attributes {
        @SerializedName("key")
        private String key;
        @SerializedName("translated-name")
        private Map<String, String> name;
        @SerializedName("concept-id")
        private String conceptId;
        @SerializedName("menu-only")
        private boolean menuOnly;
        @SerializedName("feedback-redirect-url")
        private String feedbackRedirectUrl;
        @SerializedName("twitter-link")
        private String twitterLink;
        @SerializedName("theme")
        private Map<String, String> theme;
        @SerializedName("social-login-option")
        private String socialLoginOption;
        @SerializedName("login-option")
        private LoginOption loginOption;
        @SerializedName("allowed-countries")
        private List<AllowedCountries> allowedCountries = new ArrayList<>();
        @SerializedName("home-screen-design")
        public String homeScreenDesign;
        @SerializedName("force-location")
        public int forceLocation;
        @SerializedName("menu-ref")
        private String menuRef;
        @SerializedName("payment-gateway")
        private String paymentGateway;

        /** The whole menu's address (a full or a base-relative URL). */
        public String getMenuRef() {
            return menuRef;
        }

        public String getPaymentGateway() {
            return paymentGateway;
        }
        /** The concept's settings, sent inside the application. */
        @SerializedName("settings")
        private Settings settings;

        public String getKey() {
            return key;
        }

        public String getName(String language) {
            return name == null ? null : name.get(language);
        }

        public String getConceptId() {
            return conceptId;
        }

        public boolean getMenuOnly() {
            return menuOnly;
        }

        public int getForceLocation() {
            return forceLocation;
        }

        public String getHomeScreenDesign() {
            return homeScreenDesign;
        }

        public Settings getSettings() {
            return settings;
        }

        public String getPrimaryColor() {
            return theme == null ? null : theme.get("primary-color");
        }

        // ---- home screen ----

        /** The cms slider shown at the top of the home screen. */
        @SerializedName("slider-id")
        private String sliderId;

        public String getSliderId() {
            return sliderId;
        }

        @SerializedName("default-menu-id")
        private String defaultMenuId;
        @SerializedName("order-types")
        private List<OrderType> orderTypes = new ArrayList<>();

        /** The menu whose catalog the home screen loads. */
        public String getDefaultMenuId() {
            return defaultMenuId;
        }

        /** The order types the application offers. */
        public List<OrderType> getOrderTypes() {
            return orderTypes;
        }

        @SerializedName("deliver-payment-types")
        private List<PaymentType> deliverPaymentTypes = new ArrayList<>();
        @SerializedName("pickup-payment-types")
        private List<PaymentType> pickupPaymentTypes = new ArrayList<>();

        /** How delivery orders may be paid (unknown types read as null). */
        public List<PaymentType> getDeliverPaymentTypes() {
            return deliverPaymentTypes;
        }

        /** How pick-up, curbside and dine-in orders may be paid (unknown types read as null). */
        public List<PaymentType> getPickupPaymentTypes() {
            return pickupPaymentTypes;
        }
    }
}
