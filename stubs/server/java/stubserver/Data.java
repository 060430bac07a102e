// Part of the stand-in for the app's REST backend (stubs/server): the data files and the run's state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Everything the server knows: the read-only data files (with "{base}" replaced by the server's
 * base URL) and, in memory for this run, customers, tokens, addresses, cars, favourites, orders
 * and notifications. Callers synchronize on this object when they change state.
 */
final class Data {
    final JsonObject application;
    /** Every application by its key (the Solo-App header); the first is the default. */
    final Map<String, JsonObject> applications = new LinkedHashMap<>();
    final Map<String, JsonObject> concepts;
    final Map<String, JsonObject> popups;
    final Map<String, JsonObject> stores;
    final Map<String, JsonObject> facilities;
    final Map<String, JsonObject> carMakers;
    final Map<String, JsonObject> carColors;
    final Map<String, JsonObject> menus;
    final Map<String, JsonObject> categories;
    final Map<String, JsonObject> items;
    final Map<String, JsonObject> modifierGroups;
    final Map<String, JsonObject> modifiers;
    final Map<String, JsonObject> ingredients;
    final Map<String, JsonObject> allergens;
    final Map<String, JsonObject> promotions;
    final Map<String, JsonObject> campaigns;
    final Map<String, JsonObject> sliders;
    final Map<String, JsonObject> slides = new LinkedHashMap<>();
    final Map<String, JsonObject> pages;
    final Map<String, JsonObject> feedbackTopics;
    final Map<String, JsonObject> drivers;
    final Map<String, JsonObject> statusTypes = new LinkedHashMap<>();
    final JsonObject translations;
    final String baseUrl;
    /** The one picture served for every image URL. */
    final byte[] placeholder;

    final Map<String, JsonObject> customers;
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    final Map<String, JsonObject> cars = new LinkedHashMap<>();
    final Map<String, JsonObject> favorites = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> notifications = new LinkedHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger(1000);

    Data(Path dir, String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        this.placeholder = Files.readAllBytes(dir.resolve("placeholder.png"));
        JsonObject app = read(dir.resolve("application.json"), baseUrl);
        JsonObject storeFile = read(dir.resolve("stores.json"), baseUrl);
        JsonObject menu = read(dir.resolve("menu.json"), baseUrl);
        JsonObject content = read(dir.resolve("content.json"), baseUrl);
        application = app.getAsJsonObject("application");
        concepts = byId(app, "concepts");
        popups = byId(app, "popups");
        stores = byId(storeFile, "stores");
        facilities = byId(storeFile, "facilities");
        carMakers = byId(storeFile, "car-makers");
        carColors = byId(storeFile, "car-colors");
        menus = byId(menu, "menus");
        categories = byId(menu, "categories");
        items = byId(menu, "items");
        modifierGroups = byId(menu, "modifier-groups");
        modifiers = byId(menu, "modifiers");
        ingredients = byId(menu, "ingredients");
        allergens = byId(menu, "allergens");
        promotions = byId(content, "promotions");
        campaigns = byId(content, "campaigns");
        sliders = byId(content, "sliders");
        for (JsonObject slider : sliders.values()) {
            for (JsonObject slide : Json.objects(slider, "slides")) {
                slide.addProperty("slider-id", Json.str(slider, "id"));
                slides.put(Json.str(slide, "id"), slide);
            }
        }
        pages = byId(content, "pages");
        feedbackTopics = byId(content, "feedback-topics");
        drivers = byId(content, "drivers");
        for (JsonObject status : Json.objects(content, "order-statuses")) {
            statusTypes.put(Json.str(status, "code"), status);
        }
        customers = byId(content, "customers");
        // The other restaurants: each application key with its own concept, stores, menu and sliders.
        JsonObject restaurants = read(dir.resolve("restaurants.json"), baseUrl);
        applications.put(Json.str(application, "key"), application);
        for (JsonObject other : Json.objects(restaurants, "applications")) {
            applications.put(Json.str(other, "key"), other);
        }
        concepts.putAll(byId(restaurants, "concepts"));
        stores.putAll(byId(restaurants, "stores"));
        menus.putAll(byId(restaurants, "menus"));
        categories.putAll(byId(restaurants, "categories"));
        items.putAll(byId(restaurants, "items"));
        sliders.putAll(byId(restaurants, "sliders"));
        translations = read(dir.resolve("translations.json"), baseUrl).getAsJsonObject("translations");
    }

    private static JsonObject read(Path file, String baseUrl) throws IOException {
        String text = Files.readString(file, StandardCharsets.UTF_8);
        return substitute(JsonParser.parseString(text), baseUrl).getAsJsonObject();
    }

    /** Replaces "{base}" in every string so image and menu URLs point at this server. */
    private static JsonElement substitute(JsonElement e, String baseUrl) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> out.add(en.getKey(), substitute(en.getValue(), baseUrl)));
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(item -> out.add(substitute(item, baseUrl)));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("{base}")) {
            return new JsonPrimitive(e.getAsString().replace("{base}", baseUrl));
        }
        return e;
    }

    private static Map<String, JsonObject> byId(JsonObject file, String key) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject o : Json.objects(file, key)) {
            out.put(Json.str(o, "id"), o);
        }
        return out;
    }

    /** The application whose key the request carries, else the default one. */
    JsonObject application(Call c) {
        return applications.getOrDefault(c.appKey == null ? "" : c.appKey, application);
    }

    /** Whether a store or slider belongs to the request's application (untagged ones to the default). */
    boolean serves(JsonObject record, Call c) {
        String key = Json.str(record, "application-key");
        return Json.str(application(c), "key").equals(key.isEmpty() ? Json.str(application, "key") : key);
    }

    JsonObject concept() {
        return concepts.get(Json.str(application, "concept-id"));
    }

    int decimals() {
        return (int) Json.num(concept(), "decimal-places");
    }

    String nextId() {
        return String.valueOf(sequence.incrementAndGet());
    }

    static String now() {
        return Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }

    /** Looks a record up or answers 404. */
    static JsonObject need(Map<String, JsonObject> table, String id, String what) {
        JsonObject found = id == null ? null : table.get(id);
        if (found == null) {
            throw ApiError.notFound(what + " " + id);
        }
        return found;
    }

    synchronized String issueToken(String customerId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, customerId);
        return token;
    }

    synchronized JsonObject customerForToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : customers.get(id);
    }

    /** The records of one customer from a table keyed by id, in insertion order. */
    synchronized List<JsonObject> owned(Map<String, JsonObject> table, String customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table.values()) {
            if (Json.str(o, "customer-id").equals(customerId)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Adds a notification for a customer; title and message are language maps. */
    synchronized void notify(String customerId, JsonObject title, JsonObject message, String orderId) {
        JsonObject n = new JsonObject();
        String id = nextId();
        n.addProperty("id", id);
        n.addProperty("customer-id", customerId);
        n.add("title", title);
        n.add("message", message);
        n.addProperty("image-uri", baseUrl + "images/notification.png");
        n.addProperty("order-id", orderId);
        n.addProperty("read", false);
        n.addProperty("created-at", now());
        notifications.put(id, n);
    }
}
