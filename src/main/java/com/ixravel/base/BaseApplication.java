package com.ixravel.base;

import android.app.Application;

/**
 * The app's Application (android:name in the manifest): created by the host before any activity.
 */
public class BaseApplication extends Application {
    public static final int INIT_MARKER = 1;

    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The app's typefaces, read by the lists' rows (FontCache.getBoldFont ...).
        app.typography.FontCache.instance = new app.typography.FontCache(this);
    }
}
