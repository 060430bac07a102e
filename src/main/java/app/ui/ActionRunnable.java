/*
 * Dispatches a click to one of three screen actions chosen by kind, casting target to the type
 * that kind expects, so a mismatched pair fails with a ClassCastException on the first click. Any
 * other kind does nothing.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.ixravel.base.BaseActivity;
import com.ixravel.curbside.CurbsideFragment;
import com.ixravel.digitalcoupons.views.DigitalCouponFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;

import session.AppSession;

/**
 * Click handlers of several screens; the kind picks the one. 3: CONFIRM on the curbside cars screen
 * (the session keeps the chosen car and the previous screen gets the result); 10: AVAIL NOW on a
 * digital coupon; 16: closes a dialog.
 */
public final class ActionRunnable implements View.OnClickListener {
    /**
     * The screen or dialog acted on; its type must match kind: CurbsideFragment for 3, Dialog for
     * 16, DigitalCouponFragment for 10.
     */
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Looks for the car whose id equals the adapter's selected id; if none matches, for
            // example with nothing selected, the click does nothing and the screen stays open.
            case 3: {
                CurbsideFragment fragment = (CurbsideFragment) target;
                for (Object car : fragment.cars) {
                    if (((CustomerCar) car).id.equals(fragment.adapter.selectedCarId)) {
                        AppSession.getInstance().setCustomerCar((CustomerCar) car);
                        Bundle result = new Bundle();
                        result.putBoolean("curbside", true);
                        // The result is posted before the pop, so the screen listening on the
                        // parent fragment manager gets curbside=true when it comes back into view.
                        fragment.getParentFragmentManager().setFragmentResult(OrderTypeFragment.CAR_RESULT_KEY, result);
                        NavHostFragment.findNavController(fragment).popBackStack();
                        return;
                    }
                }
                return;
            }
            case 16:
                ((Dialog) target).dismiss();
                return;
            case 10: {
                // As on the coupon grid: with a discount applied the user confirms first.
                DigitalCouponFragment fragment = (DigitalCouponFragment) target;
                BaseActivity activity = (BaseActivity) fragment.requireActivity();
                // Both paths show loading and then have the presenter avail the coupon; with a
                // discount present this waits for yes, while no goes to the shared coupon dismiss
                // listener.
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
