/*
 * Loads the rating topics into the presenter's shared list, then starts the feedback request whose
 * callback fills in the scores and shows the ratings. On success the view is updated only by
 * OrderFeedbackCallback. On error the list is shown empty at once.
 */
package app.orderhistory;

import android.util.Log;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.Collection;

import network.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RatingsLoadCallback implements ApiCallback {
    public final OrdersPresenterImpl presenter;

    public RatingsLoadCallback(OrdersPresenterImpl ordersPresenterImpl) {
        this.presenter = ordersPresenterImpl;
    }

    @Override
    public final void onError(Object obj) {
        Log.w("RatingsLoadCallback", String.valueOf(obj));
        this.presenter.ratings.clear();
        this.presenter.view.showRatings(this.presenter.order.getOrderStatus(), this.presenter.ratings);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Cleared before parsing, so a missing "data" array leaves the list empty rather than
        // stale.
        this.presenter.ratings.clear();
        try {
            JSONArray data = new JSONObject(obj.toString()).optJSONArray("data");
            if (data != null) {
                this.presenter.ratings.addAll((Collection<? extends Rating>) new Gson().fromJson(data.toString(), new RatingListType().getType()));
            }
            // load the order's feedback to fill in the submitted scores
            String id = this.presenter.order.getId();
            OrderFeedbackCallback feedbackCallback = new OrderFeedbackCallback(this.presenter);
            new OrdersApiCall().fetchOrderFeedbacks(id, feedbackCallback);
        } catch (JSONException e) {
            e.printStackTrace();
            // Bad JSON clears the list and shows it empty, and no feedback is fetched.
            onError(e.getMessage());
        }
    }
}
