package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A backend resource: a facility of a store (drive-thru, family seating...). */
public class Facility {
    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }
}
