package com.ixravel.firebase;

import android.content.Context;
import android.widget.Toast;

/** The app's push-message side; its static helper shows a short message to the user. */
public class FirebaseService {

    public static void showMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
