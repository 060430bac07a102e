/*
 * Runs OrdersApiCall against a local HttpServer on a free port. ApiConfig.baseUrl points at that
 * server during each test, and the base URL and language are restored afterwards. The server
 * records each request's method, URI and two headers, then answers every path with one JSON body
 * that echoes the path, under the status the test set. Result takes one callback and pumps the
 * main looper until it fires. The tests check paths, query encoding and headers, and that an error
 * status body reaches onError.
 */
package com.ixravel.solosdk.api.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import config.ApiConfig;
import core.SoloConfig;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import network.ApiCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * OrdersApiCall's calls go through the real Retrofit OrdersHandler to an HTTP server on this
 * machine; the answers come on the main thread, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersApiCallTest {
    private HttpServer server;
    /**
     * The server's handler thread appends while the test thread reads, so a copy-on-write list is
     * used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Read by the handler for every response; a test sets it before its call.
     */
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back into baseUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " lang=" + exchange.getRequestHeaders().getFirst("Accept-Language")
                    + " app=" + exchange.getRequestHeaders().getFirst("Solo-App"));
            // Echoing the request path lets each assertion tell which endpoint answered.
            byte[] body = ("{\"data\":[{\"id\":\"7\",\"path\":\"" + exchange.getRequestURI().getPath() + "\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange ends the response; without it the client would wait for more
            // body.
            exchange.close();
        });
        server.start();
        ApiConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Both values are shared globals, so they are restored for later tests.
        ApiConfig.baseUrl = ApiConfig.DEFAULT_BASE_URL;
        SoloConfig.instance.language = "en";
    }

    private static final class Result implements ApiCallback {
        /**
         * A count of one: whichever callback runs first releases await.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Volatile so a write from the callback's thread is seen by the test thread.
         */
        volatile Object success;
        volatile Object error;

        @Override
        public void onSuccess(Object response) {
            success = response;
            done.countDown();
        }

        @Override
        public void onError(Object error) {
            this.error = error;
            done.countDown();
        }

        Result await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (done.getCount() > 0 && System.currentTimeMillis() < end) {
                // Answers are posted to the main looper, which does not run by itself under
                // Robolectric, so it is idled each round; the 10 s deadline bounds the loop.
                shadowOf(Looper.getMainLooper()).idle();
                done.await(20, TimeUnit.MILLISECONDS);
            }
            assertTrue("no answer", done.getCount() == 0);
            return this;
        }
    }

    @Test
    public void threeCallsReachTheirEndpointsWithTheLanguageHeader() throws Exception {
        OrdersApiCall call = new OrdersApiCall();
        // The language set here arrives as the Accept-Language header of all three calls.
        SoloConfig.instance.language = "ar";

        Result topics = new Result();
        call.fetchOrderFeedbackTopics("42", topics);
        // success holds the raw response body as a string.
        assertEquals("{\"data\":[{\"id\":\"7\",\"path\":\"/api/v1/orders/42/feedback-topics\"}]}", topics.await().success);

        Result feedbacks = new Result();
        call.fetchOrderFeedbacks("42", feedbacks);
        feedbacks.await();

        Map<String, String> params = new LinkedHashMap<>();
        params.put("filter[status]", "placed");
        Result track = new Result();
        call.getOrderStatusesTrack("42", params, track);
        track.await();

        // fetchOrderFeedbacks adds include=ratings, and the brackets of filter[status] go out
        // percent-encoded as %5B and %5D.
        assertEquals(List.of(
                "GET /api/v1/orders/42/feedback-topics lang=ar app=stub-app-key",
                "GET /api/v1/orders/42/feedbacks?include=ratings lang=ar app=stub-app-key",
                "GET /api/v1/orders/42/statuses?filter%5Bstatus%5D=placed lang=ar app=stub-app-key"), requests);
    }

    @Test
    public void errorAnswerGoesToOnErrorWithItsBody() throws Exception {
        // Set before the call so the handler answers 404.
        status = 404;
        Result result = new Result();
        new OrdersApiCall().fetchOrderFeedbacks("9", result);
        result.await();
        assertEquals(null, result.success);
        // On an error status the body still reaches the callback, through onError, with success
        // left null.
        assertEquals("{\"data\":[{\"id\":\"7\",\"path\":\"/api/v1/orders/9/feedbacks\"}]}", result.error);
    }
}
