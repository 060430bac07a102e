package analytics;

import android.os.Bundle;

/** Analytics values shared between screens. */
public final class AnalyticsConstants {
    /** The parameters of the last add-to-cart event, logged by the home screen; null when none. */
    public static Bundle addToCartParams;

    private AnalyticsConstants() {
    }
}
