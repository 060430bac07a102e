/*
 * Drives the payment screen end to end. Each test but the last reaches a PaymentActivity through
 * open, which signs in, picks the order type and store, adds the first home item twice and
 * confirms Place order. The test then clicks a payment-type button and checks both the screen and
 * the order the backend stored, which it reads back through call. The cash test checks the minimum
 * amount. The card test runs the card form and a confirmation dialog, and flips the server's
 * approval flag between attempts. The refused-order test checks that no next activity starts and
 * no order exists.
 */
package com.ixravel.payment.views;

import static com.ixravel.newmenu.views.HomeSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.checkout.android_sdk.PaymentForm;
import com.google.gson.JsonObject;
import com.ixravel.cart.views.CartSteps;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.tomaxburger.android.R;

import dialogs.ConfirmDialogFragment;
import session.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The payment screen as the cart's Place order opens it, from the app's start: a signed-in
 * customer with two Classic Burgers in the bag, picking up at store 1, against the stand-in backend
 * and payment gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends CartSteps {
    @Test
    public void showsTotalAndServerPaymentTypes() throws Exception {
        PaymentActivity payment = open(OrderType.PICKUP, "1");

        assertEquals("TOTAL", payment.totalLabel.getText().toString());
        // open adds the first home item twice, so this is the total for both.
        assertEquals("SAR 36.00", payment.total.getText().toString());
        assertEquals(2, payment.paymentTypes.getChildCount());
        // Index 0 is Cash and index 1 is Card; the cash and card tests click the buttons by these
        // positions through button().
        assertEquals("Cash", button(payment, 0).getText().toString());
        assertEquals("Card", button(payment, 1).getText().toString());
    }

    @Test
    public void cashAmountBelowTotalIsRefusedThenExactPlacesOrder() throws Exception {
        PaymentActivity payment = open(OrderType.PICKUP, "1");
        button(payment, 0).performClick();
        // Waits until both the dialog field and its amount view are set, so the reads below never
        // meet a null field.
        idleUntil(() -> payment.cashDialog != null && payment.cashDialog.amount != null);
        PaymentDialogFragment cash = payment.cashDialog;
        // The amount field opens filled with the total.
        assertEquals("36.00", cash.amount.getText().toString());

        cash.amount.setText("30");
        cash.submit.performClick();
        // 30 is below 36.00, so submit is refused with a toast and no activity starts; the test
        // goes on in the same dialog.
        assertEquals("The amount is less than the total", ShadowToast.getTextOfLatestToast());
        cash.exact.performClick();
        // exact puts the total back into the field, which is then overwritten with 50.
        assertEquals("36.00", cash.amount.getText().toString());
        cash.amount.setText("50");
        cash.submit.performClick();

        // awaitNextActivity also asserts that the payment screen is finishing.
        Intent next = awaitNextActivity(payment);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = order(next.getStringExtra("order_id"));
        assertEquals("cash", order.get("payment-method").getAsString());
        // The stored cash amount is the 50 typed in, not the 36.00 total.
        assertEquals(50.0, order.get("cash-amount").getAsDouble(), 0);
        assertTrue(AppSession.getInstance().getCartItems().isEmpty());
    }

    @Test
    public void aDeclinedCardAndItsApprovedRetryPayOneOrder() throws Exception {
        PaymentActivity payment = open(OrderType.PICKUP, "1");
        payByCard(payment);
        // The server starts with payments unapproved, so this first card attempt is declined; the
        // cart still holds the quantity of 2.
        idleUntil(() -> "The card payment did not go through. Please try another card or pay cash.".equals(message()));
        assertEquals(2, AppSession.getInstance().getCartItems().get(0).getAttributes().getQuantity());

        server.setPaymentsApproved(true);
        payByCard(payment);
        Intent next = awaitNextActivity(payment);
        // One order on the server after a decline and a retry shows both attempts went to a single
        // order.
        assertEquals(1, call("GET", "orders", null).getAsJsonArray("data").size());
        JsonObject order = order(next.getStringExtra("order_id"));
        assertEquals("card", order.get("payment-method").getAsString());
        assertEquals("paid", order.get("payment-status").getAsString());
        assertTrue(AppSession.getInstance().getCartItems().isEmpty());
    }

    @Test
    public void anOrderTheStoreRefusesShowsTheServersReasonAndPaymentDoesNotOpen() throws Exception {
        startHome();
        signIn();
        // Dine-in at store 2 with a single item, which the server refuses with the reason checked
        // below.
        choose(OrderType.DINE_IN, "2");
        addFromHome(0);
        openCart();
        main().placeOrder.performClick();
        idleForDialog(ConfirmDialogFragment.class).getView().findViewById(R.id.confirm_button_ok).performClick();

        idleUntil(() -> "Location 2 does not take dine-in orders".equals(message()));
        // No next activity was started, so the payment screen never opened.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(0, call("GET", "orders", null).getAsJsonArray("data").size());
    }

    /** From the app's start: signed in, the order type and store chosen, two Classic Burgers in the bag, Place order confirmed. */
    private PaymentActivity open(OrderType type, String storeId) throws Exception {
        startHome();
        signIn();
        choose(type, storeId);
        addFromHome(0);
        addFromHome(0);
        openCart();
        main().placeOrder.performClick();
        idleForDialog(ConfirmDialogFragment.class).getView().findViewById(R.id.confirm_button_ok).performClick();
        // Robolectric records started activities without running them, so the payment screen is
        // built from the intent awaitPayment returns; setup carries it to resumed.
        return Robolectric.buildActivity(PaymentActivity.class, awaitPayment()).setup().get();
    }

    /** Card: the order is placed, the card form takes a test card and the customer confirms it. */
    private static void payByCard(PaymentActivity payment) throws Exception {
        button(payment, 1).performClick();
        idleUntil(() -> payment.checkoutDialog != null && payment.checkoutDialog.isShowing());
        PaymentForm form = payment.checkoutDialog.form;
        form.cardNumber.setText("4242424242424242");
        form.expiry.setText("12/39");
        form.cvv.setText("100");
        form.pay.performClick();
        // The card form's pay leads to a confirmation dialog, and its positive button completes
        // the attempt.
        idleUntil(() -> payment.verificationFragment != null && payment.verificationFragment.getDialog() != null);
        ((AlertDialog) payment.verificationFragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static TextView button(PaymentActivity payment, int index) {
        return (TextView) payment.paymentTypes.getChildAt(index);
    }

    /** The text of the message dialog on show, or null. */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has shown, when the latest one is hidden or when it has no standard
        // message view.
        TextView text = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        return text == null ? null : text.getText().toString();
    }

    private static Intent awaitNextActivity(PaymentActivity payment) throws Exception {
        // peek leaves the intent queued; get below takes it off, so the next call sees the
        // following one.
        idleUntil(() -> shadowOf(payment).peekNextStartedActivity() != null);
        assertTrue(payment.isFinishing());
        return shadowOf(payment).getNextStartedActivity();
    }

    /** The order as the backend holds it. */
    private JsonObject order(String id) throws Exception {
        // The backend wraps the order's fields in data.attributes.
        return call("GET", "orders/" + id, null).getAsJsonObject("data").getAsJsonObject("attributes");
    }
}
