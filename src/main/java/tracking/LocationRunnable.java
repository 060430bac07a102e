/*
 * Each run swaps the customer marker kept in the fragment's secondaryAction field, which carries
 * it between runs: the old one is removed first, then a new one is added when the fragment holds a
 * map.
 */
package tracking;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixravel.history.views.OrderFragment;
import com.tomaxburger.android.R;

import utils.ContextUtil;

/**
 * The customer's marker on the order screen's map (kind 1), replacing the last one, with the
 * camera fitted to the customer and the store.
 */
public final class LocationRunnable implements Runnable {
    public final OrderFragment fragment;
    public final LatLng orderLocation;
    public final FragmentActivity activity;
    public final LatLng storeLocation;
    public final int kind;

    public LocationRunnable(OrderFragment fragment, LatLng orderLocation, FragmentActivity activity, LatLng storeLocation, int kind) {
        this.fragment = fragment;
        this.orderLocation = orderLocation;
        this.activity = activity;
        this.storeLocation = storeLocation;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.secondaryAction != null) {
            fragment.secondaryAction.remove();
        }
        // With no map, the old marker is still removed but nothing replaces it, and the camera
        // stays where it was.
        GoogleMap map = fragment.stateHolder;
        if (map != null) {
            // Anchor (0.5, 0.8) puts the point at mid-width, 80% down the icon, on the customer's
            // location.
            fragment.secondaryAction = map.addMarker(new MarkerOptions().position(orderLocation).anchor(0.5f, 0.8f)
                    .icon(ContextUtil.bitmapFromDrawable(activity, R.drawable.ic_marker_customer)));
            // Padding of 100 pixels keeps both markers off the map's edges.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(
                    new LatLngBounds.Builder().include(orderLocation).include(storeLocation).build(), 100));
        }
    }
}
