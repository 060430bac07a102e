package util;

import com.google.android.gms.maps.model.LatLng;

/** A position between two others, for a marker moving from one to the other. */
public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    /** The straight line between the two. */
    class Linear implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            return new LatLng((b.latitude - a.latitude) * fraction + a.latitude,
                    (b.longitude - a.longitude) * fraction + a.longitude);
        }
    }
}
