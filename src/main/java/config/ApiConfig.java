package config;

/**
 * Where the app's backend is. The base URL is a setting: the system property api.base.url, by
 * default the local stand-in server (stubs/server) on this machine.
 */
public final class ApiConfig {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8787/api/v1/";

    public static String baseUrl = System.getProperty("api.base.url", DEFAULT_BASE_URL);

    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
