/*
 * Frame loop that slides the driver marker from startPosition to the updater's targetPosition over
 * 3000 ms. Each run derives progress from uptime since start, passes it through the interpolator
 * and latLngInterpolator, and sets the marker position. It then reposts itself on the same handler
 * every 16 ms until progress reaches 1. That handler is the static one in DriverMarkerUpdater, so
 * a newer update cancels the remaining frames.
 */
package com.ixravel.history.views;

import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;

import mapmodel.MapMarker;

import remote.RemoteCallException;

import utils.LatLngInterpolator;

public class MarkerAnimator implements Runnable {


    public final LatLngInterpolator latLngInterpolator;
    public final LatLng startPosition;
    public final long start;
    public final Interpolator interpolator;
    public final Handler handler;
    /**
     * Last computed progress, clamped to the range 0 to 1.
     */
    public float v;
    public final DriverMarkerUpdater outer;

    @Override
    public void run() {


        long elapsed = SystemClock.uptimeMillis() - start;
        // For example, 1500 ms elapsed gives 0.5. Past 3000 ms it clamps to 1, so the last frame
        // lands on the target and the loop stops.
        v = Math.min(1f, (float) elapsed / 3000);
        float t = interpolator.getInterpolation(v);

        // Read on every frame, so a marker replaced through OrderActivity gets the remaining
        // frames.
        MapMarker marker = outer.activity.driverMarker;
        LatLng position = latLngInterpolator.interpolate(t, startPosition, outer.targetPosition);
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        try {
            marker.delegate.setPosition(position);
        } catch (RemoteException e) {
            // run() cannot throw checked exceptions, so the RemoteException is wrapped in an
            // unchecked one.
            throw new RemoteCallException(e);
        }

        // Repeat till progress is complete
        if (v < 1) {
            // Post again 16ms later.
            handler.postDelayed(this, 16);

        }
    }

    public MarkerAnimator(DriverMarkerUpdater o, long start, Interpolator interpolator, LatLngInterpolator latLngInterpolator, LatLng startPosition, Handler handler) {
        this.outer = o;
        this.start = start;
        this.interpolator = interpolator;
        this.latLngInterpolator = latLngInterpolator;
        this.startPosition = startPosition;
        this.handler = handler;
    }
}
