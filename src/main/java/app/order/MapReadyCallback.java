package app.order;

import callbacks.RefreshListener;

import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrderSupportMapFragment;

public final class MapReadyCallback implements d9.c_2 {
    public final OrderFragment fragment;
    public final OrderSupportMapFragment mapFragment;

    public MapReadyCallback(OrderFragment fragment, OrderSupportMapFragment mapFragment) {
        this.fragment = fragment;
        this.mapFragment = mapFragment;
    }

    @Override
    public final void a(d9.a_2 googleMap) {
        OrderFragment fragment = this.fragment;
        OrderSupportMapFragment mapFragment = this.mapFragment;
        int i = OrderFragment.ZERO_CONSTANT;
        u.a_2.i(fragment, "this$0");
        // The map is stored first because the settings calls below read it back from stateHolder,
        // and DriverMarkerAnimator adds its marker to it.
        fragment.stateHolder = googleMap;
        googleMap.d().f();
        d9.a_2 map = fragment.stateHolder;
        u.a_2.d(map);
        map.d().h();
        d9.a_2 sameMap = fragment.stateHolder;
        u.a_2.d(sameMap);
        sameMap.d().g();
        // The refresh listener is attached only once the map is ready.
        mapFragment.refreshListener = new RefreshListener(fragment, 15);
    }
}
