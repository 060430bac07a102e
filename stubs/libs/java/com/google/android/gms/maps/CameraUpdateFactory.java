// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps SDK, not served by a Maven
// registry). A bounds update looks at the centre of the bounds; with no map size to fit, the zoom
// is left as the map's current one (-1).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(new CameraPosition(bounds.getCenter(), -1f));
    }
}
