/*
 * ApiCallback that ignores both success and error, for fire-and-forget requests.
 */
package favorites.ui;

import network.ApiCallback;

public final class NoOpCallback implements ApiCallback {
    @Override
    public final void onError(Object error) {
    }

    @Override
    public final void onSuccess(Object response) {
    }
}
