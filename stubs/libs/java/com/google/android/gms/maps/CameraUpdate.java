// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK, not served by a Maven
// registry): a camera move, applied by GoogleMap.moveCamera/animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
