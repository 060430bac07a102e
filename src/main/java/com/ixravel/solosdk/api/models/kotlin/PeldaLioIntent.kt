package com.ixravel.solosdk.api.models.kotlin

import com.google.gson.annotations.SerializedName

/** Body of the PeldaLio payment calls in OrdersHandler: the payment intent, whose id the hosted page takes. */
class PeldaLioIntent(@SerializedName("id") val id: String)
