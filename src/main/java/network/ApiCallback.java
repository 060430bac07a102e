package network;

/**
 * Receives the outcome of one backend call: the response body as a String on success, the error
 * body or the Throwable otherwise. Called on the main thread.
 */
public interface ApiCallback {
    void onSuccess(Object response);

    void onError(Object error);
}
