package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** How customers sign in to the application: by e-mail (or username) or by mobile number. */
public enum LoginOption {
    @SerializedName("email")
    EMAIL,
    @SerializedName("mobile-number")
    MOBILE_NUMBER
}
