package com.ixravel.solosdk.api.models.kotlin

/** The JSON:API answer of the handler calls that are typed (Retrofit return type). */
class SoloResponse<T>
