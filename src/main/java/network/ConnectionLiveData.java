package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.lifecycle.LiveData;

/** Whether the device has an internet connection, updated while observed. */
public class ConnectionLiveData extends LiveData<Boolean> {
    private final ConnectivityManager manager;
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            postValue(true);
        }

        @Override
        public void onLost(Network network) {
            postValue(false);
        }
    };

    public ConnectionLiveData(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    protected void onActive() {
        manager.registerDefaultNetworkCallback(callback);
    }

    @Override
    protected void onInactive() {
        manager.unregisterNetworkCallback(callback);
    }
}
