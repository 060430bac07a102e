package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** The concept's settings resource (concepts/{id}/settings). */
public class Settings {
    @SerializedName("currency-code")
    private String currencyCode;
    @SerializedName("max-days-allowed-in-advance-order")
    private int maxDaysAllowedInAdvanceOrder;
    @SerializedName("cart-notes-enabled")
    private boolean cartNotesEnabled;
    @SerializedName("cart-items-notes-enabled")
    private boolean cartItemsNotesEnabled;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getMaxDaysAllowedInAdvanceOrder() {
        return maxDaysAllowedInAdvanceOrder;
    }

    public boolean isCartNotesEnabled() {
        return cartNotesEnabled;
    }

    public boolean isCartItemsNotesEnabled() {
        return cartItemsNotesEnabled;
    }

    @SerializedName("favorites-enabled")
    private boolean favoritesEnabled;
    /** How category tabs are shown: "image" for tabs with the category's image, else text only. */
    @SerializedName("category-display")
    public String categoryDisplay;

    public boolean isFavoritesEnabled() {
        return favoritesEnabled;
    }

    /** Minutes after it is placed during which an order can be cancelled. */
    @SerializedName("order-cancellation-time")
    private int orderCancellationTime;
    /** The last status sequence at which an order can be cancelled. */
    @SerializedName("order-cancellation-max-status")
    private int orderCancellationMaxStatus;

    public int getOrderCancellationTime() {
        return orderCancellationTime;
    }

    public int getOrderCancellationMaxStatus() {
        return orderCancellationMaxStatus;
    }
}
