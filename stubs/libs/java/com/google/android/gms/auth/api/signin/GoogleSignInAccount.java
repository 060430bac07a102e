// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth): the account type only.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
