// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps SDK, not served
// by a Maven registry): makes a marker image from a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
