package config;

import com.ixravel.base.BaseApplication;

import session.AppSession;

/**
 * Where the app's backend is. The base URL is a setting: the system property api.base.url, by
 * default the local stand-in server (stubs/server) on this machine; the app key likewise.
 */
public final class ApiConfig {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8787/api/v1/";

    public static String baseUrl = System.getProperty("api.base.url", DEFAULT_BASE_URL);

    /** The app's key at the backend (setting api.app.key), by default the stand-in's. */
    private static final String KEY = System.getProperty("api.app.key", "stub-app-key");

    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** The restaurant's key the picker saved (preference "Application_Key"), else the setting's. */
    public static String getKey() {
        return BaseApplication.instance == null ? KEY
                : AppSession.getInstance().preferences.getString("Application_Key", KEY);
    }
}
