package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/** Asks the backend to send a password reset to the customer with this username, e-mail or mobile. */
public class ForgotPasswordBody {
    @SerializedName("username")
    public String username;
}
