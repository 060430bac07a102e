package app.order;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.main.MainActivity;
import com.tomaxburger.android.R;

import util.ContextUtil;
import util.LatLngInterpolator;

/**
 * Shows the driver at latLng, animating an existing marker from its current position instead of
 * jumping.
 */
public final class DriverMarkerAnimator implements Runnable {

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
        int i = OrderFragment.ZERO_CONSTANT;
        u.a_2.i(fragment, "this$0");
        u.a_2.i(activity, "$it");
        u.a_2.i(mobileNumber, "$mobileNumber");
        u.a_2.i(mainActivity, "$mainActivity");
        u.a_2.i(latLng, "$latLng");
        f9.a_2 driverMarker = fragment.primaryAction;
        // move the existing driver marker, otherwise place a new one
        if (driverMarker != null) {
            LatLngInterpolator.Linear latLngInterpolator = new LatLngInterpolator.Linear();
            LatLng startPosition = driverMarker.a();
            u.a_2.h(startPosition, "driverMarker!!.position");
            // The Handler is bound to the calling thread's Looper, so this must run on a thread
            // that has one, normally the main thread.
            Handler handler = new Handler();
            // Animation time counts from this moment, before the first frame is posted.
            long startTime = SystemClock.uptimeMillis();
            LinearInterpolator interpolator = new LinearInterpolator();
            handler.post(new MarkerAnimator(startTime, interpolator, fragment, latLngInterpolator, startPosition, latLng, handler));
        } else {
            f9.b_2 markerOptions = new f9.b_2();
            markerOptions.n(latLng);
            markerOptions.v = 0.5F;
            markerOptions.w = 0.5F;
            markerOptions.u = ContextUtil.bitmapFromDrawable(activity, R.drawable.ic_marker_driver);
            // This branch needs the map that MapReadyCallback stored in stateHolder.
            d9.a_2 map = fragment.stateHolder;
            u.a_2.d(map);
            // Keeping the marker in primaryAction makes the next run animate it instead of adding
            // a second one.
            fragment.primaryAction = map.a(markerOptions);
        }
    }
}
