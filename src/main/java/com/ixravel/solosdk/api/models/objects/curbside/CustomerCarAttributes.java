package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.annotations.SerializedName;

/** A car's colour ("#RRGGBB"), its maker (a known one by id, or a typed name) and plate. */
public class CustomerCarAttributes {
    @SerializedName("color")
    public String color;
    @SerializedName("car-maker-id")
    public String carMakerId;
    @SerializedName("car-maker-name")
    public String carMakerName;
    @SerializedName("plate-number")
    public String plateNumber;
    @SerializedName("car-maker-image-uri")
    public String carMakerImageUri;
}
