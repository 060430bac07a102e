/*
 * Holds one order's figures and states exactly as Gson reads them from the backend's order
 * attributes; nothing here computes or checks a value. OrderHistory reads this class as its
 * attributes object, next to a separate resource id. When a key is missing, primitive amounts and
 * counts read 0 and flags read false, while the boxed coordinates and the nested objects stay
 * null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** An order's attributes as the backend sends them (JSON:API "order"); the id is the resource's. */
public class OrderDetails {
    /**
     * Not annotated, so Gson maps it by its field name "id". When filled from an attributes object
     * without that key, it stays null.
     */
    public String id;
    @SerializedName("code")
    private String code;
    @SerializedName("display-id")
    private String displayId;
    @SerializedName("table-number")
    private String tableLabel;
    @SerializedName("driver-id")
    private String driverId;
    @SerializedName("driver-mobile")
    private String driverMobile;
    /**
     * promisedTime and createdAt are kept as the backend's strings; nothing here parses them into
     * times.
     */
    @SerializedName("promised-time")
    private String promisedTime;
    @SerializedName("created-at")
    private String createdAt;
    @SerializedName("delivery-option")
    private String deliveryOption;
    @SerializedName("payment-method")
    private String paymentMethod;
    /**
     * Boxed so that a missing coordinate reads null instead of 0. Unboxing it into a double throws
     * NullPointerException.
     */
    @SerializedName("customer-lat")
    private Double customerLat;
    @SerializedName("customer-lng")
    private Double customerLng;
    @SerializedName("location-name")
    private String locationName;
    /**
     * These amounts are the backend's figures as sent. total is not derived here from subtotal,
     * discount, delivery charge, charges and taxes.
     */
    @SerializedName("subtotal")
    private double subtotal;
    @SerializedName("discount")
    private double discountDisplay;
    @SerializedName("delivery-charge")
    private double deliveryCharge;
    @SerializedName("total")
    private double total;
    @SerializedName("loyalty-points-redeemed")
    private int loyaltyPointsRedeemed;
    @SerializedName("loyalty-points-earned")
    private int loyaltyPointsEarned;
    /**
     * Null when the key is absent. Its sequence is the number by which OrderStatusType lists its
     * values.
     */
    @SerializedName("order-status")
    private OrderStatus orderStatus;
    @SerializedName("curbside-status")
    private OrderStatus curbsideStatus;
    /**
     * Null when absent, so getPayments().getStatusDescription() needs a null check first.
     */
    @SerializedName("payments")
    private Payments payments;
    /**
     * Read as sent; nothing here compares the order's age or status with the cancellation values
     * in Settings.
     */
    @SerializedName("can-cancel")
    private boolean canCancel;
    @SerializedName("reorderable")
    private boolean reorderable;
    /** Service charges and taxes, each a name and an amount, listed under the subtotal. */
    @SerializedName("charges")
    private List<Charge> charges = new ArrayList<>();
    /**
     * Starts empty, but a JSON null still replaces it with null.
     */
    @SerializedName("taxes")
    private List<Charge> taxes = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getTableLabel() {
        return tableLabel;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public String getPromisedTime() {
        return promisedTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeliveryOption() {
        return deliveryOption;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Double getCustomerLat() {
        return customerLat;
    }

    public Double getCustomerLng() {
        return customerLng;
    }

    public String getLocationName() {
        return locationName;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public double getDiscountDisplay() {
        return discountDisplay;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public double getTotal() {
        return total;
    }

    public int getLoyaltyPointsRedeemed() {
        return loyaltyPointsRedeemed;
    }

    public int getLoyaltyPointsEarned() {
        return loyaltyPointsEarned;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public OrderStatus getCurbsideStatus() {
        return curbsideStatus;
    }

    public Payments getPayments() {
        return payments;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public boolean isReorderable() {
        return reorderable;
    }

    public List<Charge> getCharges() {
        return charges;
    }

    public List<Charge> getTaxes() {
        return taxes;
    }

    /** The order's payment state. */
    public static class Payments {
        @SerializedName("status-description")
        private String statusDescription;

        public String getStatusDescription() {
            return statusDescription;
        }
    }

    /** A service charge or a tax of the bill. */
    public static class Charge {
        @SerializedName("name")
        public String name;
        @SerializedName("amount")
        public double amount;
    }
}
