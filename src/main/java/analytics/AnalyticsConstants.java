package analytics;

import android.os.Bundle;

/** Analytics values shared between screens. */
public final class AnalyticsConstants {
    /** The parameters of the last add-to-cart event, logged by the home screen; null when none. */
    public static Bundle addToCartParams;

    /** The settings' category-display value that asks for category tabs with images. */
    public static final String IMAGE_CATEGORY_DISPLAY = "image";

    private AnalyticsConstants() {
    }
}
