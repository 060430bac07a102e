// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK, not served by a Maven
// registry).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
