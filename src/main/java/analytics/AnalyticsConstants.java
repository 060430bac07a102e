package analytics;

import android.os.Bundle;

/** Analytics values shared between screens. */
public final class AnalyticsConstants {
    /** The parameters of an add-to-cart event still to log (the home screen logs it); null when none. */
    public static Bundle addToCartParams;

    /** The settings' category-display value that asks for category tabs with images. */
    public static final String IMAGE_CATEGORY_DISPLAY = "image";

    private AnalyticsConstants() {
    }
}
