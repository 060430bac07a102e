/*
 * Moves the driver marker on the order map to a new position, or creates the marker if none exists
 * yet. When a marker exists, it cancels any animation still pending on the static handler and
 * posts a MarkerAnimator that moves the marker from where it is now to targetPosition. Otherwise
 * it places a centered driver icon at the target at once. It reads and writes OrderActivity's map
 * and driverMarker, so it runs on the UI thread through runOnUiThread.
 */
package com.ixravel.history.views;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.LatLng;
import com.tomaxburger.android.R;

import mapmodel.MapMarkerOptions;

import utils.LatLngInterpolator;
import utils.MarkerIcons;

public class DriverMarkerUpdater implements Runnable {

    /**
     * Shared by all instances, so each new update can cancel the frames still queued by the
     * previous animation.
     */
    private static Handler animationHandler;

    public final LatLng targetPosition;
    public final OrderActivity activity;

    @Override
    public void run() {
        if (activity.driverMarker != null) {

            final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Linear();
            // Starts from the current, possibly mid-animation, position, so the marker never jumps
            // back.
            final LatLng startPosition = activity.driverMarker.getPosition();
            if (animationHandler != null) {
                // Without this, two animators would both set the marker position every frame.
                animationHandler.removeCallbacksAndMessages(null);
            }
            final Handler handler = new Handler();
            animationHandler = handler;
            final long start = SystemClock.uptimeMillis();

            final Interpolator interpolator = new LinearInterpolator();
            handler.post(new MarkerAnimator(this, start, interpolator, latLngInterpolator, startPosition, handler));

        } else {

            MapMarkerOptions markerOptions = new MapMarkerOptions();
            markerOptions.position(targetPosition);
            // A 0.5/0.5 anchor centers the icon on the coordinate.
            markerOptions.anchorU = 0.5f;
            markerOptions.anchorV = 0.5f;

            markerOptions.icon = MarkerIcons.fromDrawable(activity, R.drawable.ic_marker_driver);

            activity.driverMarker = activity.map.addMarker(markerOptions);
        }
    }

    public DriverMarkerUpdater(OrderActivity activity, LatLng targetPosition) {
        this.activity = activity;
        this.targetPosition = targetPosition;
    }
}
