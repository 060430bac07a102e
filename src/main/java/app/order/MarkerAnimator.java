/*
 * One frame of a marker move: each run computes progress from the time elapsed since startTime and
 * eases it through the Interpolator. It then asks the LatLngInterpolator for the point between the
 * start and end positions and moves the fragment's primaryAction marker there. The same instance
 * re-posts itself on the handler until progress reaches 1, so running it once drives the whole
 * animation.
 */
package app.order;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.history.views.OrderFragment;

import com.google.android.gms.maps.model.Marker;

import util.LatLngInterpolator;

import kotlin.jvm.internal.Intrinsics;

// Moves the marker from the start to the end position over three seconds, re-posting itself every 16 ms
public final class MarkerAnimator implements Runnable {
    public final long startTime;
    public final Interpolator interpolator;
    public final OrderFragment fragment;
    public final LatLngInterpolator latLngInterpolator;
    public final LatLng startPosition;
    public final LatLng endPosition;
    public float fraction;
    public final Handler handler;
    public float interpolatedFraction;

    @Override
    public final void run() {
        // startTime must come from SystemClock.uptimeMillis, the clock read here, or the elapsed
        // time and progress will be wrong.
        float elapsed = SystemClock.uptimeMillis() - this.startTime;
        // The animation lasts 3000 ms, so 1500 ms elapsed gives t = 0.5. t is clamped to 1 so the
        // last frame lands on the end position.
        float t = Math.min(elapsed / 3000.0f, 1.0f);
        this.fraction = t;
        float interpolated = this.interpolator.getInterpolation(t);
        this.interpolatedFraction = interpolated;
        // The fragment's marker must exist for the whole animation; a null marker makes this check
        // throw.
        Marker markerHandle = this.fragment.primaryAction;
        Intrinsics.checkNotNull(markerHandle);
        LatLng position = this.latLngInterpolator.interpolate(this.interpolatedFraction, this.startPosition, this.endPosition);
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        markerHandle.setPosition(position);
        // Stopping once progress reaches 1 ends the loop; the clamp above guarantees that it is
        // reached.
        if (this.fraction < 1.0f) {
            this.handler.postDelayed(this, 16L);
        }
    }

    public MarkerAnimator(long startTime, Interpolator interpolator, OrderFragment fragment, LatLngInterpolator latLngInterpolator, LatLng startPosition, LatLng endPosition, Handler handler) {
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.fragment = fragment;
        this.latLngInterpolator = latLngInterpolator;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.handler = handler;
    }
}
