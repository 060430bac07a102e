/*
 * Runs the payment SDK's hosted page against StubServer. Setup points the app's API base and the
 * SDK's embed URL property at the server. The test signs in and creates a card order by direct
 * HTTP posts, gets a payment intent id through the app's OrdersHandler, and starts the SDK with a
 * launcher registered on MainActivity. It then builds the page activity from the captured intent,
 * replays the Pay post and its redirect, and hands the page's result back to the launcher,
 * expecting Failed. Teardown restores the base URL and clears the property and the token.
 */
package com.peldalio.sdk.android;

import static com.ixravel.newmenu.views.HomeSteps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.main.AppStartTest;
import com.ixravel.main.MainActivity;
import com.tomaxburger.android.R;

import com.ixravel.solosdk.api.handlers.OrdersHandler;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioRequestIntent;

import common.AppConfig;
import config.ApiConfig;
import core.ServiceLocator;
import core.SoloConfig;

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

import stubserver.StubServer;

/**
 * The payment SDK's hosted page, started as its README example starts it: PeldaLio.start with a
 * payment intent of the stand-in gateway, which declines unless a test approves.
 */
@RunWith(RobolectricTestRunner.class)
public class HostedPaymentTest {
    private StubServer server;
    /**
     * Set by the login in paymentIntent; post only adds an Authorization header once it is set, so
     * the login itself goes without one.
     */
    private String token;

    @Before
    public void startServer() {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        ApiConfig.baseUrl = server.baseUrl();
        // The SDK's page URL comes from this property, as the assertion on the loaded URL shows.
        System.setProperty("peldalio.embed.url", server.baseUrl() + "pages/embed/");
    }

    @After
    public void stopServer() {
        server.stop();
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        System.clearProperty("peldalio.embed.url");
        AppConfig.INSTANCE.setToken(null);
    }

    @Test
    public void hostedPageLoadsTheIntentAndReturnsDeclined() throws Exception {
        MainActivity main = (MainActivity) AppStartTest.launch(20);
        // A one-slot array, since the result lambda cannot assign a local variable.
        PaymentStatus[] result = new PaymentStatus[1];
        // Registering with a key needs no lifecycle owner, so it works on an activity that is
        // already resumed.
        ActivityResultLauncher<String> launcher = main.getActivityResultRegistry()
                .register("hosted-payment", new PaymentResultContract(), status -> result[0] = status);
        String intentId = paymentIntent();

        PeldaLio.INSTANCE.start(intentId, launcher);
        // Robolectric records the launch without running it; the page activity is built from the
        // recorded intent.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity page = Robolectric.buildActivity(PaymentActivity.class, started).setup().get();
        WebView view = page.findViewById(R.id.payment_view);
        String embed = server.baseUrl() + "pages/embed/" + intentId;
        assertEquals(embed, shadowOf(view).getLastLoadedUrl());

        // The customer presses Pay: the page's form posts and the browser follows the redirect.
        HttpURLConnection pay = (HttpURLConnection) new URL(embed + "/pay").openConnection();
        pay.setRequestMethod("POST");
        // Redirects are not followed so the Location header can be read; reading it sends the
        // request.
        pay.setInstanceFollowRedirects(false);
        String next = pay.getHeaderField("Location");
        // Hands the redirect target to the page's WebViewClient as a visited URL, after which the
        // page finishes.
        shadowOf(view).getWebViewClient().doUpdateVisitedHistory(view, next, false);

        idleUntil(page::isFinishing);
        // The page's result is passed back by hand; receiveResult delivers it to the registered
        // callback.
        shadowOf(main).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // Nothing here approves payments, so the gateway declines and the status is Failed.
        assertTrue(result[0] instanceof PaymentStatus.Failed);
    }

    /** A signed-in customer's card order and its payment intent, through the app's OrdersHandler.getPeldaLioIntent. */
    private String paymentIntent() throws Exception {
        token = post("login", "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}").getAsJsonObject("meta").get("token").getAsString();
        // The order's id is read from data.id of the answer.
        String order = post("orders", "{\"location\":\"1\",\"type\":\"pickup\",\"payment-method\":\"card\",\"items\":[{\"item-id\":\"103\"}]}")
                .getAsJsonObject("data").get("id").getAsString();
        // The token goes into AppConfig only now, after the direct posts, ahead of the
        // OrdersHandler call.
        AppConfig.INSTANCE.setToken(token);
        // execute runs the call on the test thread, so no looper idling is needed; the intent id
        // is at data.id.
        return ServiceLocator.instance.getService(OrdersHandler.class)
                .getPeldaLioIntent(SoloConfig.instance.getLangId(), new PeldaLioRequestIntent(order)).execute().body().getData().getId();
    }

    private JsonObject post(String path, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an error status, which fails the test at this point.
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
