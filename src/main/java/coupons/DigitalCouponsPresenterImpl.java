/*
 * Keeps one list of campaigns that fetchDigitalCoupons refills from the backend, and that the view
 * and adapter read through getDigitalCoupons. It also keeps one chosen campaign.
 * setDigitalCouponJson must run before availDigitalCoupon, which hands the chosen campaign to the
 * session and opens the cart. A failed fetch leaves the list as it was and shows an error without
 * closing the screen.
 */
package coupons;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

import api.ApiClient;
import network.ApiCallback;
import session.AppSession;

/** Reads the coupons (the customer's, or the guests' when no one is signed in) and applies one. */
public final class DigitalCouponsPresenterImpl implements DigitalCouponsPresenter {
    private static final Gson GSON = new Gson();

    public final DigitalCouponsView view;
    /**
     * Callers get this same instance, so clearing and refilling it here changes what the adapter
     * counts and binds.
     */
    private final ArrayList<Campaign> digitalCoupons = new ArrayList<>();
    private Campaign digitalCoupon;

    public DigitalCouponsPresenterImpl(DigitalCouponsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void fetchDigitalCoupons() {
        ApiClient.getInstance().fetchCampaigns(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // Cleared first so that a refetch replaces the coupons instead of appending
                // duplicates.
                digitalCoupons.clear();
                // The answer is turned into text and parsed as a JSON object. Each element of its
                // "data" array becomes one Campaign, in the backend's order.
                for (JsonElement resource : JsonParser.parseString(response.toString()).getAsJsonObject().getAsJsonArray("data")) {
                    digitalCoupons.add(GSON.fromJson(resource, Campaign.class));
                }
                view.showCoupons(digitalCoupons);
            }

            @Override
            public void onError(Object error) {
                // Shows whatever the last successful fetch left, which is an empty list before any
                // fetch has succeeded.
                view.showCoupons(digitalCoupons);
                view.showError(errorMessage(error), false);
            }
        });
    }

    @Override
    public ArrayList<Campaign> getDigitalCoupons() {
        return digitalCoupons;
    }

    @Override
    public void setDigitalCouponJson(String json) {
        // Parsing yields a new Campaign object, not one taken from the list. The field stays null
        // until the first call.
        digitalCoupon = GSON.fromJson(json, Campaign.class);
    }

    @Override
    public Campaign getDigitalCoupon() {
        return digitalCoupon;
    }

    /** The cart applies the session's campaign when it opens (CartFragment reads getCampaign). */
    @Override
    public void availDigitalCoupon() {
        // If no coupon was chosen, this passes null to the session.
        AppSession.getInstance().setCampaign(digitalCoupon);
        view.navigateToCart();
    }

    /** The backend's error detail, or the translated generic error. */
    static String errorMessage(Object error) {
        // Falls back to the translated generic text when the error carries no detail.
        String detail = ApiCallback.detail(error);
        return detail != null ? detail : AppSession.getInstance().getTranslation("an_error_occurred", "An error occurred");
    }
}
