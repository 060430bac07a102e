package com.ixravel.solosdk.api.models.kotlin

import com.google.gson.annotations.SerializedName

/** Body of the PeldaLio payment calls in OrdersHandler: the order a payment intent is asked for. */
class PeldaLioRequestIntent(@SerializedName("order-id") val orderId: String)
