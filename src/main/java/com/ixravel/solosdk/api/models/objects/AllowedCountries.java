package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** A country whose phone numbers the application accepts at sign-in. */
public class AllowedCountries {
    @SerializedName("dial-code")
    public String dialCode;
}
