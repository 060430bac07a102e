package coupons;

import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

import app.ui2.Startable;

/** The digital coupons on offer and the one chosen, which AVAIL applies to the cart. */
public interface DigitalCouponsPresenter extends Startable {
    void fetchDigitalCoupons();

    ArrayList<Campaign> getDigitalCoupons();

    /** Chooses the coupon (a campaign as JSON). */
    void setDigitalCouponJson(String json);

    Campaign getDigitalCoupon();

    /** Applies the chosen coupon to the cart, in place of any discount, and opens the cart. */
    void availDigitalCoupon();
}
