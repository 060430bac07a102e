package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.SerializedName;

/** Sign-in by username or e-mail, or by mobile number, with the password. */
public class LoginBody {
    @SerializedName("username")
    public String username;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("password")
    public String password;
}
