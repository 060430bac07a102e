// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK, not served by a Maven
// registry): a marker on a GoogleMap, keeping what it is set to.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private boolean visible = true;
    private float zIndex;
    private float alpha = 1f;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void remove() {
        map.removeMarker(this);
    }
}
