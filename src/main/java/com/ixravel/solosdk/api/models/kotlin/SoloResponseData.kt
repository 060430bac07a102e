package com.ixravel.solosdk.api.models.kotlin

/** One resource inside a typed SoloResponse. */
class SoloResponseData<T>
