package network;

import com.google.gson.JsonParser;

/**
 * Receives the outcome of one backend call: the response body as a String on success, the error
 * body or the Throwable otherwise. Called on the main thread.
 */
public interface ApiCallback {
    void onSuccess(Object response);

    void onError(Object error);

    /** The first error's detail in a JSON:API error body, or null when the error has none. */
    static String detail(Object error) {
        try {
            return JsonParser.parseString((String) error).getAsJsonObject().getAsJsonArray("errors").get(0)
                    .getAsJsonObject().get("detail").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
