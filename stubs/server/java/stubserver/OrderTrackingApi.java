// Part of the stand-in for the app's REST backend (stubs/server): an order's progress, items,
// driver, reorder check, feedback topics and the directions service.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves each open order on to its next status every STEP as time passes (deliveries through the
 * driver's statuses, with a driver who drives from the store to the customer meanwhile); serves
 * the order's items, its driver's bearings, the reorder check, the feedback topics and feedbacks,
 * and a straight-line route for the directions service ("directions/json").
 */
final class OrderTrackingApi {
    /** How long an order stays at each status before the restaurant moves it on. */
    static final Duration STEP = Duration.ofMinutes(2);
    private static final List<String> DELIVERY_ONLY = List.of("delivery-in-progress", "arrived-at-customer");

    private OrderTrackingApi() {
    }

    static void register(Routes r, Data data) {
        r.get("orders/{id}/items", c -> {
            JsonObject order = OrderApi.mine(data, c);
            List<Res> out = new ArrayList<>();
            for (JsonObject line : Json.objects(order, "items")) {
                JsonObject attrs = Json.localize(line, c.lang, java.util.Set.of("translated-name"));
                out.add(new Res("order-item", Json.str(line, "item-id"), attrs));
            }
            return JsonApi.page(c, out, 100);
        });
        // Every item of the order can be ordered again at its store: the items with their quantities.
        r.get("orders/validate-reorder/{id}", c -> {
            JsonObject order = OrderApi.mine(data, c);
            Pricing.of(data, Json.str(order, "location-id"), Json.str(order, "type"), order.getAsJsonArray("items"), null, c.lang);
            Resources res = new Resources(data, c);
            List<Res> out = new ArrayList<>();
            for (JsonObject line : Json.objects(order, "items")) {
                Res item = res.item(data.items.get(Json.str(line, "item-id")));
                item.attributes.addProperty("quantity", Json.num(line, "quantity"));
                out.add(item);
            }
            return JsonApi.page(c, out, 100);
        });
        r.get("employees/{id}/bearings", c -> {
            c.requireCustomer();
            List<Res> out = new ArrayList<>();
            synchronized (data) {
                for (JsonObject order : data.orders.values()) {
                    if (c.param("id").equals(Json.str(order, "driver-id")) && DELIVERY_ONLY.contains(Json.str(order, "status"))) {
                        out.add(bearing(data, order));
                    }
                }
            }
            return JsonApi.page(c, out, 100);
        });
        r.get("orders/{id}/feedback-topics", c -> {
            OrderApi.mine(data, c);
            List<Res> out = new ArrayList<>();
            for (JsonObject topic : data.feedbackTopics.values()) {
                JsonObject attrs = new JsonObject();
                attrs.addProperty("name", Json.text(topic.get("name"), c.lang));
                out.add(new Res("rating", Json.str(topic, "id"), attrs));
            }
            return JsonApi.page(c, out, 100);
        });
        // The customer's feedbacks on the order with their ratings (none are posted in this stand-in's app).
        r.get("orders/{id}/feedbacks", c -> {
            OrderApi.mine(data, c);
            return JsonApi.page(c, new ArrayList<>(), 100);
        });
        r.get("directions/json", c -> directions(c));
    }

    /** Moves the order on by one status for each STEP since its last one, and assigns a delivery its driver. */
    static void advance(Data data, JsonObject order) {
        synchronized (data) {
            JsonArray statuses = order.getAsJsonArray("statuses");
            while (statuses != null && !statuses.isEmpty() && !OrderApi.CLOSED.contains(Json.str(order, "status"))) {
                Instant last = Instant.parse(Json.str(statuses.get(statuses.size() - 1).getAsJsonObject(), "created-at"));
                String next = next(data, order);
                if (next == null || Duration.between(last, Instant.now()).compareTo(STEP) < 0) {
                    break;
                }
                OrderApi.changeStatus(data, order, next);
                statuses.get(statuses.size() - 1).getAsJsonObject().addProperty("created-at", last.plus(STEP).toString());
            }
            if ("deliver".equals(Json.str(order, "type")) && DELIVERY_ONLY.contains(Json.str(order, "status")) && !order.has("driver-id")) {
                JsonObject driver = data.drivers.values().iterator().next();
                order.addProperty("driver-id", Json.str(driver, "id"));
                order.addProperty("driver-mobile", Json.str(driver, "mobile"));
            }
        }
    }

    /** The status after the order's current one for its type: deliveries alone go through the driver's. */
    private static String next(Data data, JsonObject order) {
        boolean passed = false;
        for (String code : data.statusTypes.keySet()) {
            if (passed && !code.equals("cancelled") && ("deliver".equals(Json.str(order, "type")) || !DELIVERY_ONLY.contains(code))) {
                return code;
            }
            passed |= code.equals(Json.str(order, "status"));
        }
        return null;
    }

    /** The bill's service charges (delivery) and taxes (VAT when prices do not include it). */
    static void addBill(Data data, Call c, JsonObject order, JsonObject attrs) {
        JsonArray charges = new JsonArray();
        if ("deliver".equals(Json.str(order, "type"))) {
            charges.add(charge(Json.text(Json.map("Delivery", "التوصيل"), c.lang), Json.num(order, "delivery-charge")));
        }
        JsonArray taxes = new JsonArray();
        JsonObject concept = data.concept();
        if (!"inclusive".equals(Json.str(concept, "vat-type"))) {
            taxes.add(charge(Json.text(Json.map("VAT", "ضريبة القيمة المضافة"), c.lang) + " " + (int) Json.num(concept, "vat-rate") + "%", Json.num(order, "vat-amount")));
        }
        attrs.add("charges", charges);
        attrs.add("taxes", taxes);
        JsonObject payments = new JsonObject();
        payments.addProperty("status-description", order.has("payment-status") ? Json.str(order, "payment-status") : "Pending");
        attrs.add("payments", payments);
        if (order.has("curbside-status")) {
            JsonObject curbside = new JsonObject();
            curbside.addProperty("code", "arrived".equals(Json.str(order, "curbside-status")) ? "customer-arrived" : Json.str(order, "curbside-status"));
            attrs.add("curbside-status", curbside);
        }
    }

    private static JsonObject charge(String name, double amount) {
        JsonObject charge = new JsonObject();
        charge.addProperty("name", name);
        charge.addProperty("amount", amount);
        return charge;
    }

    /** Where the driver is: on the straight way from the store to the customer, the share of STEP since leaving. */
    private static Res bearing(Data data, JsonObject order) {
        JsonObject store = data.stores.get(Json.str(order, "location-id"));
        double share = 1;
        if ("delivery-in-progress".equals(Json.str(order, "status"))) {
            JsonArray statuses = order.getAsJsonArray("statuses");
            Instant left = Instant.parse(Json.str(statuses.get(statuses.size() - 1).getAsJsonObject(), "created-at"));
            share = Math.min(1, Duration.between(left, Instant.now()).toMillis() / (double) STEP.toMillis());
        }
        JsonObject attrs = new JsonObject();
        attrs.addProperty("lat", Json.num(store, "lat") + (Json.num(order, "customer-lat") - Json.num(store, "lat")) * share);
        attrs.addProperty("lng", Json.num(store, "lng") + (Json.num(order, "customer-lng") - Json.num(store, "lng")) * share);
        attrs.addProperty("created-at", Data.now());
        return new Res("bearing", Json.str(order, "id"), attrs);
    }

    /** A route of one straight leg from origin to destination ("lat,lng" each), at 30 km/h. */
    private static JsonObject directions(Call c) {
        String[] from = c.q("origin").split(",");
        String[] to = c.q("destination").split(",");
        double lat1 = Double.parseDouble(from[0]);
        double lng1 = Double.parseDouble(from[1]);
        double lat2 = Double.parseDouble(to[0]);
        double lng2 = Double.parseDouble(to[1]);
        JsonObject store = new JsonObject();
        store.addProperty("lat", lat1);
        store.addProperty("lng", lng1);
        long meters = Math.round(Resources.distanceKm(store, lat2, lng2) * 1000);
        JsonObject leg = new JsonObject();
        leg.add("distance", value(meters, meters >= 1000 ? String.format(java.util.Locale.ROOT, "%.1f km", meters / 1000.0) : meters + " m"));
        long seconds = Math.round(meters / (30000 / 3600.0));
        leg.add("duration", value(seconds, Math.max(1, seconds / 60) + " mins"));
        leg.add("start_location", point(lat1, lng1));
        leg.add("end_location", point(lat2, lng2));
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(lat1, lng1, 0, 0) + encode(lat2, lng2, lat1, lng1));
        JsonObject route = new JsonObject();
        JsonArray legs = new JsonArray();
        legs.add(leg);
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject out = new JsonObject();
        out.add("routes", routes);
        out.addProperty("status", "OK");
        return out;
    }

    private static JsonObject value(long value, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("text", text);
        return o;
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", lat);
        o.addProperty("lng", lng);
        return o;
    }

    /** One point of an encoded polyline, as the difference from the previous one. */
    private static String encode(double lat, double lng, double prevLat, double prevLng) {
        return encodeValue(Math.round(lat * 1e5) - Math.round(prevLat * 1e5)) + encodeValue(Math.round(lng * 1e5) - Math.round(prevLng * 1e5));
    }

    private static String encodeValue(long v) {
        long value = v < 0 ? ~(v << 1) : v << 1;
        StringBuilder out = new StringBuilder();
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
        return out.toString();
    }
}
