package com.ixravel.solosdk.api.models.objects;

/** A backend OrderDetails resource; the order type screen names it only in its view's signatures. */
public class OrderDetails {
}
