package com.ixravel.solosdk.api.models.kotlin

import com.google.gson.annotations.SerializedName

/** The JSON:API answer of the handler calls that are typed (Retrofit return type): its data. */
class SoloResponse<T>(@SerializedName("data") val data: T)
