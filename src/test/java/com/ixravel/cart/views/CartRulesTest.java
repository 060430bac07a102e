/*
 * Checks three cart rules using the steps, fields and server helpers inherited from CartSteps. A
 * promo code replaces an applied coupon only after the customer agrees in a dialog. The schedule
 * picker refuses a day past the app settings' advance-order limit, and a time when the chosen
 * store is closed. Placing an order with no order type first routes to the order type screen with
 * a checkout flag, then on to payment.
 */
package com.ixravel.cart.views;

import static com.ixravel.newmenu.views.HomeSteps.frames;
import static com.ixravel.newmenu.views.HomeSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixravel.solosdk.api.models.objects.OrderType;
import com.tomaxburger.android.R;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cart.listeners.CouponsDialogFragment;
import session.AppSession;

/** The rules the cart's jobs rest on: one discount at a time, the schedule's limits, checkout without an order type. */
@RunWith(RobolectricTestRunner.class)
public class CartRulesTest extends CartSteps {

    @Test
    public void aPromoCodeOverACouponAsksFirstAndReplacesItOnYes() throws Exception {
        startHome();
        signIn();
        choose(OrderType.PICKUP, "1");
        addFromHome(0);
        addFromHome(0);
        openCart();
        main().campaignLayout.performClick();
        CouponsDialogFragment coupons = idleForDialog(CouponsDialogFragment.class);
        // The signed-in customer has two coupons. The first is picked and the test waits until its
        // name, Welcome offer, shows in the cart.
        idleUntil(() -> ((android.widget.LinearLayout) coupons.getView().findViewById(R.id.coupons_list)).getChildCount() == 2);
        ((android.widget.LinearLayout) coupons.getView().findViewById(R.id.coupons_list)).getChildAt(0).performClick();
        idleUntil(() -> main().campaignName.getText().toString().equals("Welcome offer"));

        main().promoCode.setText("WELCOME10");
        main().applyCode.performClick();
        frames(100);
        // Applying a code while a coupon is active asks first; the dialog is read through
        // ShadowDialog since it is the latest one shown.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You can only apply one discount at a time. The discount applied now will be removed.",
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        // Declining leaves coupon 1 applied and stores no promo code.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frames(100);
        assertNull(AppSession.getInstance().getPromoCode());
        assertEquals("1", AppSession.getInstance().getCampaign().getId());

        main().applyCode.performClick();
        frames(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "welcome10".equals(AppSession.getInstance().getPromoCode()));
        assertNull(AppSession.getInstance().getCampaign());
        assertEquals("WELCOME10", main().promoCodeText.getText().toString().toUpperCase());
    }

    @Test
    public void theScheduleRefusesDaysPastTheLimitAndTimesTheStoreIsClosed() throws Exception {
        startHome();
        choose(OrderType.DINE_IN, "3");
        addFromHome(0);
        openCart();
        // Opening the cart for this dine-in store may show an alert, which is closed so the
        // schedule taps reach the panel.
        if (cart.alertDialog != null) {
            cart.alertDialog.dismiss();
        }
        activity.scheduleIcon.performClick();
        frames(100);
        Calendar tooLate = Calendar.getInstance();
        // One day past getMaxDaysAllowedInAdvanceOrder: with a limit of 7 from the 10th, it tries
        // the 18th. day() throws an AssertionError when it cannot pick that day, and that error is
        // caught as the refusal.
        tooLate.add(Calendar.DAY_OF_YEAR, AppSession.getInstance().getAppSettings().getMaxDaysAllowedInAdvanceOrder() + 1);
        boolean refused = false;
        try {
            day(tooLate.get(Calendar.DAY_OF_MONTH));
        } catch (AssertionError e) {
            refused = true;
        }
        assertTrue("a day past the limit can be picked", refused);

        // tomorrow at 08:00 at the store (Asia/Riyadh), before it opens at 10:00
        Calendar early = Calendar.getInstance(TimeZone.getTimeZone("Asia/Riyadh"));
        early.add(Calendar.DAY_OF_YEAR, 1);
        early.set(Calendar.HOUR_OF_DAY, 8);
        early.set(Calendar.MINUTE, 0);
        Calendar local = Calendar.getInstance();
        // The store-zone instant is re-read in the device's zone, because day() and time() take
        // the device-local day and clock time.
        local.setTimeInMillis(early.getTimeInMillis());
        day(local.get(Calendar.DAY_OF_MONTH)).performClick();
        time(local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE));
        cart.binding.paymentSlidingPanel.confirmButton.performClick();
        // Confirming gets a toast naming the closed location, and cart.scheduledTime stays null.
        idleUntil(() -> "Location 3 is closed at the scheduled time".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(cart.scheduledTime);
    }

    @Test
    public void checkoutWithoutAnOrderTypeAsksForOneAndGoesOn() throws Exception {
        startHome();
        signIn();
        addFromHome(0);
        openCart();
        stub(R.id.nav_order_type);
        main().placeOrder.performClick();
        idleUntil(() -> activity.navController.getCurrentDestination().getId() == R.id.nav_order_type);
        // The back stack entry carries checkout=true, unlike a tap on the cart's order type card.
        // answerFromOrderType then answers pickup at store 1, and the flow goes on to payment.
        assertTrue(activity.navController.getBackStackEntry(R.id.nav_order_type).getArguments().getBoolean("checkout"));

        answerFromOrderType(OrderType.PICKUP, "1", true);
        awaitPayment();
    }
}
