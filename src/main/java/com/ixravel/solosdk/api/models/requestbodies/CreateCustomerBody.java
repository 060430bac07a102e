package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/** A new customer: the e-mail, or the mobile number with its dial code, and the password. */
public class CreateCustomerBody {
    @SerializedName("email")
    public String email;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("password")
    public String password;
}
