/*
 * Captures List<OrderFeedback> as a Gson TypeToken so feedback arrays deserialize into typed
 * objects.
 */
package app.orderhistory;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;

import java.util.List;

class FeedbackListType extends TypeToken<List<OrderFeedback>> {
    public FeedbackListType() {
    }
}
