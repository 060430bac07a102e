package core;

import common.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's request settings: the language the backend answers in and, while a customer is
 * signed in, their token.
 */
public final class SoloConfig {
    public static final SoloConfig instance = new SoloConfig();

    public String language = "en";

    /** The headers that carry the language id (and the token), passed as the handlers' HeaderMap. */
    public Map<String, String> getLangId() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", language);
        if (AppConfig.INSTANCE.isLoggedIn()) {
            headers.put("Authorization", "Bearer " + AppConfig.INSTANCE.getToken());
        }
        return headers;
    }
}
