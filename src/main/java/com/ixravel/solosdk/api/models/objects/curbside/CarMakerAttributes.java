/*
 * Holds a car maker's name and image URI, as Gson maps them from JSON.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.annotations.SerializedName;

public class CarMakerAttributes {
    @SerializedName("name")
    public String name;
    @SerializedName("image-uri")
    public String imageUri;
}
