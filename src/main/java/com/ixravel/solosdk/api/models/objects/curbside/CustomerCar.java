package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.annotations.SerializedName;

/** A backend customer car resource: the car a curbside order is brought to. */
public class CustomerCar {
    @SerializedName("id")
    public String id;
    @SerializedName("attributes")
    public Attributes attributes = new Attributes();

    public static class Attributes {
        @SerializedName("plate-number")
        public String plateNumber;
        @SerializedName("car-maker-id")
        public String carMakerId;
        @SerializedName("car-maker-image-uri")
        public String carMakerImageUri;
        @SerializedName("car-maker-name")
        public String carMakerName;
        @SerializedName("color")
        public String color;
    }
}
