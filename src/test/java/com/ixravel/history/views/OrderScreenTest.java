/*
 * Drives one order's screen end to end under Robolectric. Each test builds an OrderSteps over the
 * stub server data, sometimes with one config value edited in a copy, then signs in and places an
 * order through the server's API. It opens that order from the history list, clicks views and
 * advances the main looper to check what OrderFragment binds. Server-side moves such as setStatus
 * reach the screen only after looper time passes through frames or idleUntil. The row helper
 * forces a layout pass so list rows exist before they are read.
 */
package com.ixravel.history.views;

import static com.ixravel.history.views.OrderSteps.frames;
import static com.ixravel.history.views.OrderSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.tomaxburger.android.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import session.AppSession;

/** One order from the history list: detail, countdown, live status, cancel, reorder, tracking, arrival. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreenTest {
    /**
     * Assigned inside each test rather than in a Before method, because some tests pass edited
     * server data to the constructor; stop relies on every test having set it.
     */
    private OrderSteps steps;

    @After
    public void stop() {
        // Stops the server and resets the base URL, token, user and cart. These live in static or
        // singleton state and would otherwise carry into the next test.
        steps.stop();
    }

    @Test
    public void detailShowsTypeStoreStatusesItemsBillAndPayment() throws Exception {
        steps = new OrderSteps();
        steps.startSignedIn();
        String id = steps.placePickup();
        OrderFragment order = steps.openNewestOrder();

        // The title sits in the activity's toolbar, not in the fragment, and carries the id the
        // server returned when the order was placed.
        assertEquals("ORDER " + id, steps.activity.title.getText().toString());
        assertEquals("Pick-up", text(order.binding.type));
        assertEquals("Olaya Street", text(order.binding.branch));
        assertEquals(View.VISIBLE, order.binding.statusContainer.getVisibility());
        // A freshly placed order has exactly one status row.
        assertEquals("Order placed", text(row(order.binding.orderStatusesRecyclerView, 0), R.id.status_name));
        // Two item rows for the two lines placePickup sends; the first row shows the quantity 2 it
        // placed.
        assertEquals(2, order.binding.menuItemsRecyclerView.getAdapter().getItemCount());
        assertEquals("2 × French Fries", text(row(order.binding.menuItemsRecyclerView, 0), R.id.item_name));
        assertEquals("SAR 16.00", text(row(order.binding.menuItemsRecyclerView, 0), R.id.item_price));
        assertEquals("SAR 26.00", text(order.binding.subtotal));
        // With both the discount and the service charge rows hidden, the expected total equals the
        // subtotal.
        assertEquals(View.GONE, order.binding.discount.getVisibility());
        assertEquals(View.GONE, order.binding.serviceChargeLayout.getVisibility());
        assertEquals("SAR 26.00", text(order.binding.total));
        assertEquals("Cash", text(order.binding.paymentMethod));
        // A pickup order paid in cash is expected to show neither a payment status nor a table
        // number.
        assertEquals(View.GONE, order.binding.paymentStatusContainer.getVisibility());
        assertEquals(View.GONE, order.binding.tableNumberContainer.getVisibility());

        // Robolectric records the started intent instead of launching it. The intent must carry a
        // geo URI for the branch at zoom 16 and be limited to the maps app's package.
        order.binding.maps.performClick();
        Intent maps = shadowOf(steps.activity).getNextStartedActivity();
        assertEquals("geo:24.6905,46.6853?z=16", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }

    /**
     * Lowers promised-time-delta in stores.json from 30 to 2, so the countdown reaches both its
     * warning and overdue states within simulated time.
     */
    @Test
    public void countdownTurnsAmberInItsLastMinutesThenCountsTheDelayInRed() throws Exception {
        steps = new OrderSteps("stores.json", "\"promised-time-delta\": 30", "\"promised-time-delta\": 2");
        steps.startSignedIn();
        steps.placePickup();
        OrderFragment order = steps.openNewestOrder();

        // One simulated second after opening, the countdown reads 01:5x, just under the two
        // minutes, and is already expected in amber.
        frames(1000);
        assertEquals(View.VISIBLE, order.binding.promisedTimeContainer.getVisibility());
        assertTrue(text(order.binding.promisedTime), text(order.binding.promisedTime).matches("01:5\\d"));
        assertEquals(color(R.color.amber), order.binding.promisedTime.getCurrentTextColor());

        // Another 120 s runs past the promised time. The text then ends in '-' and is red. The
        // pattern accepts 00 or 01 minutes because extra simulated time was spent opening the
        // screen.
        frames(120_000);
        assertEquals(color(R.color.red), order.binding.promisedTime.getCurrentTextColor());
        assertTrue(text(order.binding.promisedTime), text(order.binding.promisedTime).matches("0[01]:\\d\\d-"));
    }

    @Test
    public void statusListGrowsAsTheRestaurantMovesTheOrderOn() throws Exception {
        steps = new OrderSteps();
        steps.startSignedIn();
        String id = steps.placePickup();
        OrderFragment order = steps.openNewestOrder();
        assertEquals(1, order.orderStatusAdapter.getItemCount());

        // Two server-side moves made without touching the screen. The fragment only shows them
        // after simulated time passes, hence the 10 s before waiting for three rows.
        steps.setStatus(id, "accepted");
        steps.setStatus(id, "in-kitchen");
        frames(10_000);
        idleUntil(() -> order.orderStatusAdapter.getItemCount() == 3);
        // The rows are placed, accepted and in-kitchen, and the third is shown as Preparing.
        assertEquals("Preparing", text(row(order.binding.orderStatusesRecyclerView, 2), R.id.status_name));
        // past order-cancellation-max-status the order can no longer be cancelled
        assertEquals(View.GONE, order.binding.cancel.getVisibility());

        // the screen pauses while the customer is away, and reads the order on once back
        FragmentManager screens = order.getParentFragmentManager();
        // Capping the fragment at STARTED pauses it, and raising the cap back to RESUMED resumes
        // it. The fourth status posted afterwards must still arrive, proving updates survive a
        // pause/resume cycle.
        screens.beginTransaction().setMaxLifecycle(order, Lifecycle.State.STARTED).commitNow();
        screens.beginTransaction().setMaxLifecycle(order, Lifecycle.State.RESUMED).commitNow();
        steps.setStatus(id, "ready");
        frames(10_000);
        idleUntil(() -> order.orderStatusAdapter.getItemCount() == 4);
    }

    @Test
    public void cancelAsksThenCancelsOnTheServer() throws Exception {
        steps = new OrderSteps();
        steps.startSignedIn();
        String id = steps.placePickup();
        OrderFragment order = steps.openNewestOrder();
        assertEquals(View.VISIBLE, order.binding.cancel.getVisibility());

        // The 300 ms let the confirmation dialog be created and shown before its view is read
        // through pendingDialog.
        order.binding.cancel.performClick();
        frames(300);
        View dialog = order.pendingDialog.requireView();
        assertEquals("Cancel order", text(dialog.findViewById(R.id.title)));
        // In this dialog, btn_cancel confirms the cancellation rather than closing the dialog: the
        // test then waits for a second row.
        dialog.findViewById(R.id.btn_cancel).performClick();
        idleUntil(() -> order.orderStatusAdapter.getItemCount() == 2);

        assertEquals("Cancelled", text(row(order.binding.orderStatusesRecyclerView, 1), R.id.status_name));
        assertEquals(View.GONE, order.binding.cancel.getVisibility());
        // Reads the order back from the server to prove the cancellation was posted, not only
        // shown locally.
        assertEquals("cancelled", steps.send("GET", "orders/" + id, null).getAsJsonObject("data").getAsJsonObject("attributes").get("status").getAsString());
    }

    @Test
    public void cancelButtonHidesOnceTheCancellationTimeIsOver() throws Exception {
        // Sets order-cancellation-time to 0, so the window is already over when the screen opens.
        // The button must therefore hide even while the order is still in its first status.
        steps = new OrderSteps("application.json", "\"order-cancellation-time\": 5", "\"order-cancellation-time\": 0");
        steps.startSignedIn();
        steps.placePickup();
        OrderFragment order = steps.openNewestOrder();
        frames(100);
        assertEquals(View.GONE, order.binding.cancel.getVisibility());
    }

    @Test
    public void reorderPutsTheItemsInTheCartAndOpensIt() throws Exception {
        steps = new OrderSteps();
        steps.startSignedIn();
        String id = steps.placePickup();
        // A finished order is expected to offer reorder and no cancel.
        steps.setStatus(id, "finished");
        OrderFragment order = steps.openNewestOrder();
        assertEquals(View.VISIBLE, order.binding.reorder.getVisibility());
        assertEquals(View.GONE, order.binding.cancel.getVisibility());

        // Replaces the cart destination with a plain Fragment, so navigation there succeeds
        // without building the real cart screen.
        steps.stub(R.id.nav_cart);
        order.binding.reorder.performClick();
        idleUntil(() -> steps.activity.navController.getCurrentDestination().getId() == R.id.nav_cart);
        // The count is 3 for the quantities 2 + 1 placed on two lines, so it counts units, not
        // lines.
        assertEquals(3, AppSession.getInstance().getCartCount());
        assertEquals("Item added to cart", ShadowToast.getTextOfLatestToast());
        // The shadow vibrator records the length of the last vibration, expected to be 500 ms.
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void reorderInMenuOnlyModeOnlySaysOrderingIsOff() throws Exception {
        // Flips menu-only to true in a copy of application.json.
        steps = new OrderSteps("application.json", "\"menu-only\": false", "\"menu-only\": true");
        steps.startSignedIn();
        String id = steps.placePickup();
        steps.setStatus(id, "finished");
        OrderFragment order = steps.openNewestOrder();

        order.binding.reorder.performClick();
        frames(300);
        assertEquals("Menu only message", ShadowToast.getTextOfLatestToast());
        // With ordering off, the cart stays empty and the app stays on the order destination.
        assertEquals(0, AppSession.getInstance().getCartCount());
        assertEquals(R.id.nav_order, steps.activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void deliveryOnItsWayShowsDriverAndCustomerOnTheMapAndCallsTheDriver() throws Exception {
        steps = new OrderSteps();
        steps.startSignedIn();
        // startSignedIn stored this id; the server needs it to create a delivery address for the
        // customer.
        String customer = common.AppConfig.INSTANCE.getUser().getId();
        String address = steps.send("POST", "customers/" + customer + "/addresses", "{\"line1\":\"Home\",\"lat\":24.70,\"lng\":46.70}")
                .getAsJsonObject("data").get("id").getAsString();
        String id = steps.placeOrder("{\"location\":\"1\",\"type\":\"deliver\",\"address\":\"" + address + "\",\"items\":[{\"item-id\":\"201\",\"quantity\":1}]}");
        steps.setStatus(id, "delivery-in-progress");
        OrderFragment order = steps.openNewestOrder();
        // Both markers are created only once the map and tracking data are ready, so the test
        // waits until both are set.
        idleUntil(() -> order.primaryAction != null && order.secondaryAction != null);

        assertEquals(View.VISIBLE, order.binding.trackContainer.getVisibility());
        // secondaryAction sits on the address coordinates. primaryAction starts at the branch
        // latitude 24.6905, the same one seen in the pickup test's geo URI.
        assertEquals(new LatLng(24.70, 46.70), order.secondaryAction.getPosition());
        LatLng start = order.primaryAction.getPosition();
        assertEquals(24.6905, start.latitude, 0.001);
        assertEquals("SAR 10.00", text(row(order.binding.rvServiceCharge, 0), R.id.charge_amount));

        // Lets wall-clock time pass as well as looper time before the first marker is expected to
        // move.
        Thread.sleep(50);
        frames(10_000);
        // The marker must leave its start and, 3.1 s later, lie north of it, toward the address at
        // latitude 24.70.
        idleUntil(() -> !order.primaryAction.getPosition().equals(start));
        frames(3_100);
        assertTrue(order.primaryAction.getPosition().latitude > start.latitude);

        assertEquals(View.VISIBLE, steps.activity.binding.appBar.callButton.getVisibility());
        steps.activity.binding.appBar.callButton.performClick();
        assertEquals("market://details?id=com.whatsapp", shadowOf(steps.activity).getNextStartedActivity().getDataString());

        order.binding.maps.performClick();
        // During tracking, the maps button builds a route whose origin query parameter is the
        // address, 24.7,46.7.
        assertEquals("24.7,46.7", android.net.Uri.parse(shadowOf(steps.activity).getNextStartedActivity().getDataString()).getQueryParameter("origin"));
    }

    @Test
    public void curbsideArrivalIsPostedAndShown() throws Exception {
        steps = new OrderSteps();
        steps.startSignedIn();
        String id = steps.placeOrder("{\"location\":\"1\",\"type\":\"curbside\",\"items\":[{\"item-id\":\"201\",\"quantity\":1}]}");
        OrderFragment order = steps.openNewestOrder();
        // A curbside order shows the arrival button as soon as it opens.
        assertEquals(View.VISIBLE, order.binding.iveArrived.getVisibility());

        // The tap posts the arrival to the server; the screen then swaps the button for the
        // arrived message.
        order.binding.iveArrived.performClick();
        idleUntil(() -> order.binding.arrivedMessageLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, order.binding.iveArrived.getVisibility());
        // The server's curbside status code is compared with its "customer-" prefix removed.
        assertEquals("arrived", steps.send("GET", "orders/" + id, null).getAsJsonObject("data").getAsJsonObject("attributes")
                .getAsJsonObject("curbside-status").get("code").getAsString().replace("customer-", ""));
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    /**
     * Resolves the app's color resource so it can be compared with getCurrentTextColor.
     */
    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    /**
     * RecyclerView binds no rows until it is measured and laid out, so a 1080×1920 pass is forced
     * here. findViewHolderForAdapterPosition returns null for a row outside that area, so only
     * rows that fit can be read.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
