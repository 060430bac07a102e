package com.ixravel.solosdk.api.models.kotlin

/** Body of the PeldaLio payment calls in OrdersHandler. */
class PeldaLioTransaction
