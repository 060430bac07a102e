package app.ui;

import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.digitalcoupons.views.DigitalCouponFragment;

import session.AppSession;

/** Click handlers of several screens; the kind picks the one. 10: AVAIL NOW on a digital coupon. */
public final class ActionRunnable implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 10: {
                // As on the coupon grid: with a discount applied the user confirms first.
                DigitalCouponFragment fragment = (DigitalCouponFragment) target;
                BaseActivity activity = (BaseActivity) fragment.requireActivity();
                if (AppSession.getInstance().getDiscount() != null) {
                    activity.show2ButtonsAlert(AppSession.getInstance().getTranslation("one_discount_only_message",
                                    "You can only apply one discount at a time. Currently applied discount will be removed"),
                            AppSession.getInstance().getTranslation("yes_caps"), (dialog, which) -> {
                                activity.showLoading();
                                fragment.digitalCouponsPresenter.availDigitalCoupon();
                            }, AppSession.getInstance().getTranslation("no_caps"), cart.listeners.DialogDismissListener.couponDismiss);
                } else {
                    activity.showLoading();
                    fragment.digitalCouponsPresenter.availDigitalCoupon();
                }
                return;
            }
            default:
                return;
        }
    }
}
