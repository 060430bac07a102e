package com.ixravel.solosdk.api.models.objects;

/** The order statuses the app tells apart, by their sequence at the backend. */
public enum OrderStatusType {
    DELIVERY_IN_PROGRESS(5),
    ARRIVED_AT_CUSTOMER(6),
    FINISHED(7);

    private final int value;

    OrderStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
