/*
 * Runs when the user accepts replacing the applied discount with a campaign. It closes the dialog,
 * shows loading on the activity, and drives the fragment's presenter to choose the campaign and
 * then apply it.
 */
package couponviews;

import android.content.DialogInterface;

import com.google.gson.Gson;
import com.ixravel.base.BaseActivity;
import com.ixravel.digitalcoupons.views.DigitalCouponsFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;

/** YES to "only one discount at a time": applies the campaign in place of the discount applied. */
public final class ApplyCouponListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final DigitalCouponsFragment fragment;
    public final Campaign campaign;

    public ApplyCouponListener(BaseActivity activity, DigitalCouponsFragment fragment, Campaign campaign) {
        this.activity = activity;
        this.fragment = fragment;
        this.campaign = campaign;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showLoading();
        // The campaign goes through JSON because the presenter only takes a coupon in that form.
        // This must come before availDigitalCoupon, which applies whichever coupon is chosen at
        // that moment.
        fragment.digitalCouponsPresenter.setDigitalCouponJson(new Gson().toJson(campaign));
        fragment.digitalCouponsPresenter.availDigitalCoupon();
    }
}
