/*
 * Places the driver's marker on the order map, or moves it to a new position. On the first update
 * it adds a marker with the driver icon to the fragment's map. Later updates animate the existing
 * marker from its current position toward the target through a MarkerAnimator posted on a fresh
 * Handler. A single static Handler is shared by all instances, so each new update first clears
 * whatever the previous one left queued.
 */
package app.order;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.main.MainActivity;
import com.tomaxburger.android.R;

import kotlin.jvm.internal.Intrinsics;

import utils.ContextUtil;
import util.LatLngInterpolator;

public final class DriverMarkerAnimator implements Runnable {

    private static Handler animationHandler;

    public final OrderFragment fragment;
    public final FragmentActivity activity;
    public final String mobileNumber;
    public final MainActivity mainActivity;
    public final LatLng latLng;

    public DriverMarkerAnimator(OrderFragment fragment, FragmentActivity activity, String mobileNumber, MainActivity mainActivity, LatLng latLng) {
        this.fragment = fragment;
        this.activity = activity;
        this.mobileNumber = mobileNumber;
        this.mainActivity = mainActivity;
        this.latLng = latLng;
    }

    @Override
    public void run() {
        OrderFragment fragment = this.fragment;
        FragmentActivity activity = this.activity;
        String mobileNumber = this.mobileNumber;
        MainActivity mainActivity = this.mainActivity;
        LatLng latLng = this.latLng;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$it");
        Intrinsics.checkNotNullParameter(mobileNumber, "$mobileNumber");
        Intrinsics.checkNotNullParameter(mainActivity, "$mainActivity");
        Intrinsics.checkNotNullParameter(latLng, "$latLng");
        Marker driverMarker = fragment.primaryAction;
        // move the existing driver marker, otherwise place a new one
        if (driverMarker != null) {
            LatLngInterpolator.Linear latLngInterpolator = new LatLngInterpolator.Linear();
            LatLng startPosition = driverMarker.getPosition();
            Intrinsics.checkNotNullExpressionValue(startPosition, "driverMarker!!.position");
            if (animationHandler != null) {
                // Drops every callback still queued on the previous handler, such as pending
                // frames of an earlier animation.
                animationHandler.removeCallbacksAndMessages(null);
            }
            // new Handler() binds to the calling thread's looper, so run must execute on a thread
            // that has one, normally the main thread.
            Handler handler = new Handler();
            animationHandler = handler;
            long startTime = SystemClock.uptimeMillis();
            LinearInterpolator interpolator = new LinearInterpolator();
            // The start time, both interpolators, the start and end positions and the handler are
            // passed to MarkerAnimator, which is posted at once.
            handler.post(new MarkerAnimator(startTime, interpolator, fragment, latLngInterpolator, startPosition, latLng, handler));
        } else {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            // An anchor of 0.5, 0.5 centres the icon on the coordinate instead of resting its
            // bottom edge there.
            markerOptions.anchor(0.5F, 0.5F);
            markerOptions.icon(ContextUtil.bitmapFromDrawable(activity, R.drawable.ic_marker_driver));
            GoogleMap map = fragment.stateHolder;
            // The map must already be stored by MapReadyCallback; a null map throws here.
            Intrinsics.checkNotNull(map);
            // Keeping the new marker on the fragment makes the next run take the animation branch.
            fragment.primaryAction = map.addMarker(markerOptions);
        }
    }
}
