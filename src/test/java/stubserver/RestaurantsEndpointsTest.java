/*
 * Starts the stub server for each test and reads the application, locations and sliders under
 * different Solo-App keys, checking that each key gets its own data. No sign-in happens: get sends
 * only the app key header and fails unless the status is 200. It then parses the body as a JSON
 * object, whose data array the ids helper reads in order.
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
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Each application key (the Solo-App header) reads its own application, concept, stores and sliders. */
public class RestaurantsEndpointsTest {
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.start(0, Paths.get("stubs/server/data"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void applicationConceptStoresAndSlidersFollowTheAppKey() throws Exception {
        // The second key must give the pizza application with AED as its currency, and exactly one
        // location and one slider, both with id 91.
        JsonObject pizza = get("applications", "stub-app-key-2");
        assertEquals("Stub Pizza", pizza.getAsJsonObject("data").getAsJsonObject("attributes").get("name").getAsString());
        assertEquals("AED", pizza.getAsJsonObject("data").getAsJsonObject("attributes").get("currency-code").getAsString());
        assertEquals(List.of("91"), ids(get("locations", "stub-app-key-2")));
        assertEquals(List.of("91"), ids(get("cms/sliders", "stub-app-key-2")));

        JsonObject burger = get("applications", "stub-app-key");
        assertEquals("Stub Burger", burger.getAsJsonObject("data").getAsJsonObject("attributes").get("name").getAsString());
        // The first key must give three locations, 1, 2 and 3, in that order.
        assertEquals(List.of("1", "2", "3"), ids(get("locations", "stub-app-key")));
        // an unknown key reads the default application
        assertEquals(List.of("1", "2"), ids(get("cms/sliders", "unknown-key")));
    }

    private static List<String> ids(JsonObject document) {
        List<String> ids = new ArrayList<>();
        for (JsonElement resource : document.getAsJsonArray("data")) {
            ids.add(resource.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    private JsonObject get(String path, String appKey) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestProperty("Solo-App", appKey);
        // Checking the status first makes any non-200 answer fail with the path as its message,
        // before getInputStream could throw an IOException.
        assertEquals(path, 200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
