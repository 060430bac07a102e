/*
 * Places orders through OrderSteps and opens them to check the order screens' edge cases: an
 * overdue promise, a cancel the server refuses, a dine-in card order with exclusive VAT, and a
 * guest's empty history. Each test builds its own OrderSteps, some with a fixture file name and a
 * pair of texts, and the @After method stops it.
 */
package com.ixravel.history.views;

import static com.ixravel.history.views.OrderSteps.frames;
import static com.ixravel.history.views.OrderSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.tomaxburger.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The order screens' rules and error paths. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    private OrderSteps steps;

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void orderPastItsPromisedTimeOpensOnTheRedOverdueChronometer() throws Exception {
        // OrderSteps gets stores.json with the promised-time-delta texts 30 and -1, and the opened
        // order is expected to be overdue.
        steps = new OrderSteps("stores.json", "\"promised-time-delta\": 30", "\"promised-time-delta\": -1");
        steps.startSignedIn();
        steps.placePickup();
        OrderFragment order = steps.openNewestOrder();
        frames(1500);

        // An overdue time is drawn in R.color.red.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.red), order.binding.promisedTime.getCurrentTextColor());
        String overdue = order.binding.promisedTime.getText().toString();
        // The text must match 01:\d\d- with a trailing minus, for example 01:05-.
        assertTrue(overdue, overdue.matches("01:\\d\\d-"));
    }

    @Test
    public void cancelRefusedByTheServerShowsItsReasonAndKeepsTheOrder() throws Exception {
        steps = new OrderSteps();
        steps.startSignedIn();
        String id = steps.placePickup();
        OrderFragment order = steps.openNewestOrder();
        // The status changes on the server after the order screen is open, so the cancel request
        // meets the new status.
        steps.setStatus(id, "in-kitchen");

        order.binding.cancel.performClick();
        frames(300);
        order.pendingDialog.requireView().findViewById(R.id.btn_cancel).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("The order can no longer be cancelled"));
        // The server still reports in-kitchen after the refusal.
        assertEquals("in-kitchen", steps.send("GET", "orders/" + id, null).getAsJsonObject("data").getAsJsonObject("attributes").get("status").getAsString());
    }

    @Test
    public void dineInCardOrderShowsTableNumberPaymentStatusAndVatWhenPricesExcludeIt() throws Exception {
        // OrderSteps gets application.json with the vat-type texts inclusive and exclusive.
        steps = new OrderSteps("application.json", "\"vat-type\": \"inclusive\"", "\"vat-type\": \"exclusive\"");
        steps.startSignedIn();
        // A dine-in card order at table 12 for one of item 201.
        steps.placeOrder("{\"location\":\"1\",\"type\":\"dine-in\",\"table-number\":\"12\",\"payment-method\":\"card\",\"items\":[{\"item-id\":\"201\",\"quantity\":1}]}");
        OrderFragment order = steps.openNewestOrder();

        assertEquals("Dine-in", order.binding.type.getText().toString());
        assertEquals(View.VISIBLE, order.binding.tableNumberContainer.getVisibility());
        assertEquals("12", order.binding.tableNumber.getText().toString());
        assertEquals("Card", order.binding.paymentMethod.getText().toString());
        assertEquals(View.VISIBLE, order.binding.paymentStatusContainer.getVisibility());
        assertEquals("Pending", order.binding.paymentStatus.getText().toString());
        assertEquals(View.VISIBLE, order.binding.serviceChargeLayout.getVisibility());
        assertEquals(1, order.binding.rvServiceCharge.getAdapter().getItemCount());
        assertEquals("SAR 9.20", order.binding.total.getText().toString());
    }

    @Test
    public void guestHistoryIsEmpty() throws Exception {
        steps = new OrderSteps();
        // There is no sign-in; the activity is launched directly and handed to steps.
        steps.activity = (MainActivity) AppStartTest.launch(20);
        OrdersFragment orders = steps.openHistory();
        assertEquals(View.VISIBLE, orders.binding.empty.getVisibility());
        assertEquals(0, orders.adapter.getItemCount());
    }
}
