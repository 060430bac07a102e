package config;

import android.app.Activity;

import com.ixravel.solosdk.api.models.objects.Concept;

/** The app key the backend knows this app by; sent as the Solo-App header of every request. */
public final class OrderSubmitter {
    public static final OrderSubmitter instance = new OrderSubmitter();

    public String appKey = ApiConfig.getKey();

    private OrderSubmitter() {
    }

    /** Sets the SDK up for an application: its backend and key (the concept comes with the key). */
    public static void init(Activity activity, String baseUrl, String appKey, Concept concept) {
        ApiConfig.baseUrl = baseUrl;
        instance.appKey = appKey;
    }

    /** Hands the SDK the application key the next requests go out with (after a restaurant change). */
    public static void submitOrder(Activity activity, String appKey, String storeId, String cartId) {
        instance.appKey = appKey;
    }
}
