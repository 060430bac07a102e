/*
 * Publishes true or false as the system's default network becomes available or is lost. The
 * network callback is registered only while this LiveData has active observers.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.LiveData;

/** Whether the device has a network connection, for as long as someone observes it. */
public class ConnectionLiveData extends LiveData<Boolean> {
    private final ConnectivityManager connectivity;
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            // postValue hands the value over to the main thread, because network callbacks may
            // arrive on another thread.
            postValue(true);
        }

        @Override
        public void onLost(Network network) {
            postValue(false);
        }
    };

    public ConnectionLiveData(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    protected void onActive() {
        connectivity.registerDefaultNetworkCallback(callback);
    }

    @Override
    protected void onInactive() {
        // Each registration in onActive is paired with this removal.
        connectivity.unregisterNetworkCallback(callback);
    }
}
