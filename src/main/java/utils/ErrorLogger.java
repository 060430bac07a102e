package utils;

import android.util.Log;

/** Writes the app's errors and notable events to the log. */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }
}
