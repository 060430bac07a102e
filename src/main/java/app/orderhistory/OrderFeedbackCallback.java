/*
 * Merges the scores from an order's submitted feedback into the presenter's rating topics, then
 * shows them. onSuccess reads the response's "data" array as OrderFeedback objects and its
 * "included" array one Rating at a time. It copies the score of each included rating listed by the
 * chosen feedback onto a matching entry of presenter.ratings. RatingsLoadCallback refills that
 * list and then starts this request, so the list is already loaded when this callback runs.
 */
package app.orderhistory;

import android.util.Log;

import com.google.gson.Gson;

import com.ixravel.solosdk.api.models.objects.OrderFeedback;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiCallback;

public final class OrderFeedbackCallback implements ApiCallback {
    public final OrdersPresenterImpl presenter;

    public OrderFeedbackCallback(OrdersPresenterImpl ordersPresenterImpl) {
        this.presenter = ordersPresenterImpl;
    }

    @Override
    public final void onError(Object obj) {
        Log.w("OrderFeedbackCallback", String.valueOf(obj));
        // Shows the ratings as they stand, so the topics still appear when feedback can't be
        // loaded or read.
        this.presenter.view.showRatings(this.presenter.order.getOrderStatus(), this.presenter.ratings);
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            JSONObject jsonObject = new JSONObject(obj.toString());
            JSONArray data = jsonObject.optJSONArray("data");
            JSONArray included = jsonObject.optJSONArray("included");
            ArrayList feedbackList = new ArrayList();
            if (data != null) {
                feedbackList.addAll((Collection) new Gson().fromJson(data.toString(), new FeedbackListType().getType()));
            }
            if (feedbackList.size() > 0) {
                // Only the last feedback is used: for data [A, B], B's rating ids pick the
                // included ratings.
                OrderFeedback orderFeedback = (OrderFeedback) feedbackList.get(feedbackList.size() - 1);
                if (included != null) {
                    for (int i = 0; i < included.length(); i++) {
                        Rating rating = (Rating) new Gson().fromJson(included.getJSONObject(i).toString(), new RatingType().getType());
                        // Included ratings not listed by that feedback are skipped.
                        if (orderFeedback.getRatingIds().contains(rating.getId())) {
                            // copy the submitted score onto the first rating whose name matches the topic
                            Iterator<Rating> it = this.presenter.ratings.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                Rating next = it.next();
                                if (rating.getAttributes().getTopic().equalsIgnoreCase(next.getAttributes().getName())) {
                                    next.getAttributes().setRating(rating.getAttributes().getRating());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Also reached with no feedback or no included array, in which case no score is
            // copied.
            this.presenter.view.showRatings(this.presenter.order.getOrderStatus(), this.presenter.ratings);
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON stops the merge partway, and ratings already updated keep their new
            // scores when shown.
            onError(e.getMessage());
        }
    }
}
