/*
 * Handles four cart taps, picked by the constructor's mode. Mode 0 opens the digital coupon view
 * with an empty list and has the presenter load coupons. Mode 1 hides the schedule panel,
 * refreshes the cart and has the presenter check the picked day and time against the current
 * moment. Mode 2 applies a promo code when the session has none and removes it otherwise, and
 * every other mode opens the schedule panel. State lives on the shared CartFragment, its presenter
 * and the AppSession singleton.
 */
package cart.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import cart.databinding.FragmentCartBinding;
import cart.databinding.CartBinding;
import kotlin.jvm.internal.Intrinsics;
import session.AppSession;
import presenter.CartPresenter;

public final class CartScheduleListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 have their own cases; any other value opens the schedule panel.
     */
    public final int mode;
    public final CartFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartFragment cartFragment;
        switch (this.mode) {
            case 0:
                CartFragment cartFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(cartFragment2, "this$0");
                cartFragment2.skipNextCheck = false;
                // The coupon view is shown with an empty list before the presenter's load is
                // started.
                cartFragment2.showDigitalCoupons(true, new ArrayList(), -1);
                CartPresenter cartPresenter = cartFragment2.cartPresenter;
                if (cartPresenter != null) {
                    cartPresenter.loadDigitalCoupons();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                    throw null;
                }
            case 1:
                CartFragment cartFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(cartFragment3, "this$0");
                FragmentCartBinding binding = cartFragment3.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SlidingUpPanelLayout) binding.slidingPanel).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                CartPresenter cartPresenter2 = cartFragment3.cartPresenter;
                if (cartPresenter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                    throw null;
                }
                cartPresenter2.refreshCart();
                try {
                    // Left at the current moment and passed first to the check; the second
                    // calendar receives the scheduled time.
                    Calendar instance = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
                    Calendar instance2 = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(instance2, "getInstance()");
                    // selectedDay must be a four-digit year, month and day joined by dashes, and
                    // formatTime must return hour, minutes and AM/PM, as in "3:30 PM"; the English
                    // locale keeps the AM/PM markers parsable whatever the device language.
                    Date parse = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH).parse(cartFragment3.selectedDay + " " + common.ScheduleFormat.formatTime(cartFragment3.pickedDate));
                    Objects.requireNonNull(parse);
                    instance2.setTime(parse);
                    CartPresenter cartPresenter3 = cartFragment3.cartPresenter;
                    if (cartPresenter3 != null) {
                        cartPresenter3.validateScheduledTime(instance, instance2, true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                        throw null;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    String message = AppSession.getInstance().getTranslation("scheduled_order_minimum");
                    Intrinsics.checkNotNullExpressionValue(message, "getInstance().getTransla….SCHEDULED_ORDER_MINIMUM)");
                    cartFragment3.showToast(message);
                    return;
                }
            case 2:
                cartFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                // With no promo code in the session the tap applies one; with one set, it removes
                // it.
                if (AppSession.getInstance().getPromoCode() == null) {
                    try {
                        FragmentActivity activity = cartFragment.getActivity();
                        if (activity != null) {
                            MainActivity mainActivity = (MainActivity) activity;
                            Object systemService = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            Intrinsics.checkNotNull(systemService);
                            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                            FragmentCartBinding binding2 = cartFragment.binding;
                            if (binding2 != null) {
                                View view2 = ((CartBinding) binding2.main).promoCode;
                                // The keyboard is hidden from the promo field's window before any
                                // dialog or apply step; a null field passes a null token.
                                inputMethodManager.hideSoftInputFromWindow(view2 != null ? view2.getWindowToken() : null, 0);
                                // Only one discount may be active, so confirm replacing the current one.
                                if (AppSession.getInstance().getDiscount() != null) {
                                    // Yes runs CartConfirmListener with mode 0 and no runs the
                                    // shared DiscountCancelListener; the message lookup also
                                    // passes an English text as its second argument.
                                    mainActivity.showConfirmDialog(AppSession.getInstance().getTranslation("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"), AppSession.getInstance().getTranslation("yes_caps"), new CartConfirmListener(cartFragment, 0), AppSession.getInstance().getTranslation("no_caps"), DiscountCancelListener.instance);
                                } else {
                                    cartFragment.applyPromoCode();
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Runs after every apply attempt, whether the confirm dialog was shown, the
                    // code was applied directly or an exception was printed.
                    CartPresenter cartPresenter4 = cartFragment.cartPresenter;
                    if (cartPresenter4 != null) {
                        cartPresenter4.onPromoCodeClicked();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                        throw null;
                    }
                } else {
                    try {
                        // Loading is shown before the removal request; a failed cast is only
                        // printed and removal still proceeds.
                        BaseActivity baseActivity = (MainActivity) cartFragment.getActivity();
                        if (baseActivity != null) {
                            baseActivity.showLoading();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    CartPresenter cartPresenter5 = cartFragment.cartPresenter;
                    if (cartPresenter5 != null) {
                        cartPresenter5.removePromoCode();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                        throw null;
                    }
                }
            // Reached for every mode other than 0, 1 and 2.
            default:
                cartFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                cartFragment.showSchedulePanel();
                return;
        }
    }

    public CartScheduleListener(CartFragment cartFragment, int i) {
        this.mode = i;
        this.fragment = cartFragment;
    }
}
