// Stand-in for Google Sign-In (play-services-auth's GoogleSignIn): a sign-in service, not rebuilt
// here. No Google account ever signs in on this device, so there is no last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
