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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import common.AppConfig;
import config.ApiConfig;
import session.AppSession;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The payment screen as the cart's Place order opens it, for a signed-in customer with two Chicken
 * Royale in the bag, picking up at store 1, against the stand-in backend and payment gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
    }

    @After
    public void reset() {
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        AppConfig.INSTANCE.setToken(null);
        AppSession.getInstance().getCartItems().clear();
    }

    @Test
    public void showsTotalAndServerPaymentTypes() throws Exception {
        PaymentActivity activity = open(OrderType.PICKUP, "1");

        assertEquals("TOTAL", activity.totalLabel.getText().toString());
        assertEquals("SAR 42.00", activity.total.getText().toString());
        assertEquals(2, activity.paymentTypes.getChildCount());
        assertEquals("Cash", button(activity, 0).getText().toString());
        assertEquals("Card", button(activity, 1).getText().toString());
    }

    @Test
    public void cashAmountBelowTotalIsRefusedThenExactPlacesOrder() throws Exception {
        PaymentActivity activity = open(OrderType.PICKUP, "1");
        button(activity, 0).performClick();
        idleUntil(() -> activity.cashDialog != null && activity.cashDialog.amount != null);
        PaymentDialogFragment cash = activity.cashDialog;
        assertEquals("42.00", cash.amount.getText().toString());

        cash.amount.setText("40");
        cash.submit.performClick();
        assertEquals("The amount is less than the total", ShadowToast.getTextOfLatestToast());
        cash.exact.performClick();
        assertEquals("42.00", cash.amount.getText().toString());
        cash.amount.setText("50");
        cash.submit.performClick();

        Intent next = awaitNextActivity(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = order(next.getStringExtra("order_id"));
        assertEquals("cash", order.get("payment-method").getAsString());
        assertEquals(50.0, order.get("cash-amount").getAsDouble(), 0);
        assertTrue(AppSession.getInstance().getCartItems().isEmpty());
    }

    @Test
    public void aDeclinedCardAndItsApprovedRetryPayOneOrder() throws Exception {
        PaymentActivity activity = open(OrderType.PICKUP, "1");
        payByCard(activity);
        idleUntil(() -> "The card payment did not go through. Please try another card or pay cash.".equals(message()));
        assertEquals(1, AppSession.getInstance().getCartItems().size());

        server.setPaymentsApproved(true);
        payByCard(activity);
        Intent next = awaitNextActivity(activity);
        assertEquals(1, call("GET", "orders", null).getAsJsonArray("data").size());
        JsonObject order = order(next.getStringExtra("order_id"));
        assertEquals("card", order.get("payment-method").getAsString());
        assertEquals("paid", order.get("payment-status").getAsString());
        assertTrue(AppSession.getInstance().getCartItems().isEmpty());
    }

    @Test
    public void orderTheStoreRefusesShowsTheServersReason() throws Exception {
        PaymentActivity activity = open(OrderType.DINE_IN, "2");
        button(activity, 0).performClick();
        idleUntil(() -> activity.cashDialog != null && activity.cashDialog.submit != null);
        activity.cashDialog.submit.performClick();

        idleUntil(() -> "Location 2 does not take dine-in orders".equals(message()));
        assertEquals(1, AppSession.getInstance().getCartItems().size());
    }

    /** The app started and signed in, the cart as the cart screen leaves it, then Place order's intent. */
    private PaymentActivity open(OrderType type, String storeId) throws Exception {
        AppStartTest.launch(20);
        JsonObject login = call("POST", "login", "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}");
        AppConfig.INSTANCE.setToken(login.getAsJsonObject("meta").get("token").getAsString());
        AppSession.getInstance().setSelectedStore(new Gson().fromJson(call("GET", "locations/" + storeId, null).get("data"), Store.class));
        AppSession.getInstance().setOrderType(type);
        MenuItem item = new MenuItem();
        item.id = "103";
        item.attributes.quantity = 2;
        AppSession.getInstance().getCartItems().add(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra("totalPrice", 42.0);
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    /** Card: the order is placed, the card form takes a test card and the customer confirms it. */
    private static void payByCard(PaymentActivity activity) throws Exception {
        button(activity, 1).performClick();
        idleUntil(() -> activity.checkoutDialog != null && activity.checkoutDialog.isShowing());
        PaymentForm form = activity.checkoutDialog.form;
        form.cardNumber.setText("4242424242424242");
        form.expiry.setText("12/39");
        form.cvv.setText("100");
        form.pay.performClick();
        idleUntil(() -> activity.verificationFragment != null && activity.verificationFragment.getDialog() != null);
        ((AlertDialog) activity.verificationFragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static TextView button(PaymentActivity activity, int index) {
        return (TextView) activity.paymentTypes.getChildAt(index);
    }

    /** The text of the message dialog on show, or null. */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        return text == null ? null : text.getText().toString();
    }

    private static Intent awaitNextActivity(PaymentActivity activity) throws Exception {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The order as the backend holds it. */
    private JsonObject order(String id) throws Exception {
        return call("GET", "orders/" + id, null).getAsJsonObject("data").getAsJsonObject("attributes");
    }

    private JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("Solo-App", ApiConfig.getKey());
        if (AppConfig.INSTANCE.isLoggedIn()) {
            http.setRequestProperty("Authorization", "Bearer " + AppConfig.INSTANCE.getToken());
        }
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
