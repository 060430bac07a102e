package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.annotations.SerializedName;

/** A car maker the customer can pick for a curbside car (JSON:API "car-maker"). */
public class CarMaker {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public CarMakerAttributes attributes = new CarMakerAttributes();
}
