/*
 * Looks up the device location once and reports it through a two-method callback. Cached fixes are
 * tried first and the first non-null one is delivered at once; only when none is cached does it
 * wait for a single fresh GPS fix. Runtime exceptions from the location service go to the error
 * callback.
 */
package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * The device location for the order type map: the last known fix of the GPS or network provider,
 * else the next GPS fix. The caller has asked for the location permission before.
 */
public class LocationProvider {
    public interface Callback {
        void onLocation(Location location);

        void onError(String error);
    }

    private final LocationManager locationManager;

    public LocationProvider(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void getLocation(final Callback callback) {
        try {
            // The order matters: a cached GPS fix wins over a network one, whatever their ages.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    callback.onLocation(last);
                    return;
                }
            }
            // The single update is delivered on the main looper, so onLocation may run long after
            // getLocation has returned.
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callback.onLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (RuntimeException e) {
            // This catches, for example, the SecurityException thrown when the permission is
            // missing; getMessage may be null, and that null reaches onError.
            callback.onError(e.getMessage());
        }
    }
}
