/*
 * Stores the ready map on the order fragment and turns off the map toolbar, zoom controls and
 * compass. It then gives the map fragment a RefreshListener built from the order fragment and the
 * value 15. Storing the map is what lets DriverMarkerAnimator later add markers to it.
 */
package app.order;

import callbacks.RefreshListener;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import kotlin.jvm.internal.Intrinsics;

import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrderSupportMapFragment;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final OrderFragment fragment;
    public final OrderSupportMapFragment mapFragment;

    public MapReadyCallback(OrderFragment fragment, OrderSupportMapFragment mapFragment) {
        this.fragment = fragment;
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        OrderFragment fragment = this.fragment;
        OrderSupportMapFragment mapFragment = this.mapFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Assigned before the UI settings, so each re-read of stateHolder below returns this same
        // map.
        fragment.stateHolder = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        GoogleMap map = fragment.stateHolder;
        Intrinsics.checkNotNull(map);
        map.getUiSettings().setZoomControlsEnabled(false);
        GoogleMap sameMap = fragment.stateHolder;
        Intrinsics.checkNotNull(sameMap);
        sameMap.getUiSettings().setCompassEnabled(false);
        mapFragment.refreshListener = new RefreshListener(fragment, 15);
    }
}
