package app.orderhistory;

import api.ApiCallback;
import api.ApiClient;
import api.ApiHeaders;

import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.Collection;

import network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import services.OrderApi;

/**
 * Loads the rating topics. On success it chains the feedback request, so that callback calls
 * showRatings, not this one.
 */
public final class RatingsLoadCallback implements ApiCallback {
    public final OrdersPresenterImpl presenter;

    public RatingsLoadCallback(OrdersPresenterImpl ordersPresenterImpl) {
        this.presenter = ordersPresenterImpl;
    }

    @Override
    public final void onError(Object obj) {
        com.bumptech.glide.e.G(obj);
        // Clearing first makes a failed load show an empty list instead of stale ratings.
        this.presenter.ratings.clear();
        this.presenter.view.showRatings(this.presenter.order.getOrderStatus(), this.presenter.ratings);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Clear before parsing so a repeated load does not append duplicates.
        this.presenter.ratings.clear();
        try {
            JSONArray data = new JSONObject(obj.toString()).optJSONArray("data");
            // A missing "data" array leaves the ratings empty, but the feedback request still
            // runs.
            if (data != null) {
                this.presenter.ratings.addAll((Collection<? extends Rating>) com.bumptech.glide.e.t().fromJson(data.toString(), new RatingListType().getType()));
            }
            // load the order's feedback to fill in the submitted scores
            OrderApi orderApi = ApiClient.instance.create(OrderApi.class);
            String id = this.presenter.order.getId();
            OrderFeedbackCallback feedbackCallback = new OrderFeedbackCallback(this.presenter);
            // Feedback is requested only after the ratings are filled, because
            // OrderFeedbackCallback writes scores onto these entries.
            orderApi.getOrderFeedback(ApiHeaders.instance.getAuthorization(), id, "ratings").enqueue(new ResponseCallback(feedbackCallback));
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body falls back to onError, which empties the list and shows it.
            onError(e.getMessage());
        }
    }
}
