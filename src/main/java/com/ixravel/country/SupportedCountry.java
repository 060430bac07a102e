package com.ixravel.country;

import com.google.gson.annotations.SerializedName;

/** One restaurant of the picker (assets/SupportedCountry.json): the application it switches to. */
public class SupportedCountry {
    @SerializedName("application_id")
    public String applicationId;
    @SerializedName("application_key")
    public String applicationKey;
    @SerializedName("application_concept")
    public String applicationConcept;
    @SerializedName("application_name")
    public String applicationName;
    @SerializedName("image_url")
    public String imageUrl;
}
