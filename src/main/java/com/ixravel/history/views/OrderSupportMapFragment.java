package com.ixravel.history.views;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

/** The order screen's tracking map. */
public class OrderSupportMapFragment extends SupportMapFragment {
    /** Set by OrderFragment once the map is ready. */
    public Listener refreshListener;

    /** Hands the map to the callback once it is ready. */
    public void setMapReadyCallback(OnMapReadyCallback callback) {
        getMapAsync(callback);
    }

    /** What the screen sets on the map once it is ready. */
    public interface Listener {
    }
}
