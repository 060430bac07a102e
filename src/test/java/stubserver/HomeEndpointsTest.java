/*
 * Runs the stub server on the data folder for each test, signs in for a bearer token, then places
 * orders over HTTP and checks the ids in the home rows the server returns. signIn fills the server
 * and token fields that call reads. JUnit gives each test a fresh instance and server, so orders
 * placed in one test never reach another. Each request goes through call, which sends JSON, adds
 * the token once it is set, and fails the test on any status of 400 or more.
 */
package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend's answers behind the home screen's order-again and popular-now rows, over HTTP. */
public class HomeEndpointsTest {
    private StubServer server;
    private String token;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
        // Login goes out with no Authorization header, because token is still null on this fresh
        // instance. The token comes back under meta.token, not under data.
        JsonObject answer = call("POST", "login", "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}");
        token = answer.getAsJsonObject("meta").get("token").getAsString();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void recentItemsAreNewestOrderFirstEachItemOnce() throws Exception {
        order("{\"item-id\":\"201\",\"quantity\":1},{\"item-id\":\"101\",\"quantity\":1}");
        order("{\"item-id\":\"102\",\"quantity\":1},{\"item-id\":\"201\",\"quantity\":2}");
        // Trace: the newer order lists 102 then 201, and the older one lists 201 then 101. Reading
        // the newest order first gives 102 and 201. The repeated 201 is dropped, which leaves 101
        // last.
        assertEquals(List.of("102", "201", "101"), ids(call("GET", "orders/recent-ordered-items", null)));
    }

    @Test
    public void bestSellersRankQuantityOrderedThenPopularItems() throws Exception {
        order("{\"item-id\":\"302\",\"quantity\":3},{\"item-id\":\"202\",\"quantity\":1}");
        // ordered items by quantity, then the data's popular items (in menu order)
        assertEquals(List.of("302", "202", "101", "102", "201", "401"), ids(call("GET", "reports/top-performing-products", null)));
    }

    private void order(String lines) throws Exception {
        // The scheduled time is one hour past now, written by Instant.toString in ISO-8601 UTC
        // form. The lines are spliced straight into the items array, so each one must be a
        // complete JSON object, with commas between objects.
        call("POST", "orders", "{\"location\":\"1\",\"type\":\"pickup\",\"scheduled-time\":\"" + Instant.now().plusSeconds(3600)
                + "\",\"items\":[" + lines + "]}");
    }

    private static List<String> ids(JsonObject document) {
        List<String> ids = new ArrayList<>();
        // The ids keep the order of the data array, which is what the list assertions compare.
        for (JsonElement resource : document.getAsJsonArray("data")) {
            ids.add(resource.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    private JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        int status = http.getResponseCode();
        // getInputStream throws for a status of 400 or more, so the error stream is read instead.
        // That keeps the server's text for the failure message.
        try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Fails with the path and the server's text when the status is 400 or more. Below
            // that, the text must parse as a JSON object.
            assertEquals(path + ": " + text, true, status < 400);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
