package core;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's request settings: the language the backend answers in.
 */
public final class SoloConfig {
    public static final SoloConfig instance = new SoloConfig();

    public String language = "en";

    /** The headers that carry the language id, passed as the handlers' HeaderMap. */
    public Map<String, String> getLangId() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", language);
        return headers;
    }
}
