// Part of the stand-in for the app's REST backend (stubs/server): orders, promotions and notifications.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Orders from posted carts, their status changes, promotions and coupons, and notifications. */
final class OrderApi {
    static final Set<String> CLOSED = Set.of("finished", "cancelled");

    private OrderApi() {
    }

    static void register(Routes r, Data data) {
        r.create("orders", c -> {
            JsonObject me = c.requireCustomer();
            JsonObject order = build(data, c, me, c.fields());
            synchronized (data) {
                String id = data.nextId();
                order.addProperty("id", id);
                order.addProperty("code", "SB-" + id);
                order.addProperty("display-id", id);
                data.orders.put(id, order);
                changeStatus(data, order, "placed");
            }
            return JsonApi.one(c, order(data, c, order));
        });
        r.post("orders/validate", c -> {
            JsonObject order = build(data, c, c.requireCustomer(), c.fields());
            order.addProperty("id", "validation");
            order.addProperty("status", "validated");
            return JsonApi.one(c, order(data, c, order));
        });
        r.get("orders", c -> orders(data, c));
        r.get("orders/{id}", c -> JsonApi.one(c, order(data, c, mine(data, c))));
        r.put("orders/{id}/cancellation", c -> {
            JsonObject order = mine(data, c);
            synchronized (data) {
                if (CLOSED.contains(Json.str(order, "status"))) {
                    throw ApiError.invalid("The order is already " + Json.str(order, "status"));
                }
                if (!canCancel(data, order)) {
                    throw ApiError.invalid("The order can no longer be cancelled (see order-cancellation-time and -max-status)");
                }
                changeStatus(data, order, "cancelled");
            }
            return JsonApi.one(c, order(data, c, order));
        });
        r.create("orders/{id}/statuses", c -> {
            JsonObject order = mine(data, c);
            String code = c.fields().required("status", "code", "type", "name");
            synchronized (data) {
                if (code.equals("arrived") || code.equals("customer-arrived")) {
                    if (!"curbside".equals(Json.str(order, "type"))) {
                        throw ApiError.invalid("Only curbside orders can report the customer's arrival");
                    }
                    if (CLOSED.contains(Json.str(order, "status"))) {
                        throw ApiError.invalid("The order is already " + Json.str(order, "status"));
                    }
                    order.addProperty("curbside-status", "arrived");
                    record(data, order, "customer-arrived");
                } else {
                    changeStatus(data, order, code);
                }
            }
            return JsonApi.one(c, order(data, c, order));
        });
        r.get("orders/{id}/statuses", c -> {
            JsonObject order = mine(data, c);
            List<Res> out = new ArrayList<>();
            int n = 0;
            for (JsonObject entry : Json.objects(order, "statuses")) {
                out.add(statusRes(data, c, Json.str(order, "id") + "-" + (++n), entry));
            }
            return JsonApi.page(c, out, 100);
        });

        r.get("reports/top-performing-products", c -> {
            Resources res = new Resources(data, c);
            List<JsonObject> orders;
            synchronized (data) {
                orders = new ArrayList<>(data.orders.values());
            }
            return JsonApi.page(c, res.all(CatalogApi.bestSellers(data, orders), res::item));
        });
        // The signed-in customer's ordered items, most recently ordered first, each item once.
        r.get("orders/recent-ordered-items", c -> {
            JsonObject me = c.requireCustomer();
            Set<String> itemIds = new LinkedHashSet<>();
            synchronized (data) {
                for (JsonObject order : newestFirst(data.owned(data.orders, Json.str(me, "id")))) {
                    for (JsonObject line : Json.objects(order, "items")) {
                        itemIds.add(Json.str(line, "item-id"));
                    }
                }
            }
            List<JsonObject> items = new ArrayList<>();
            for (String id : itemIds) {
                if (data.items.containsKey(id)) {
                    items.add(data.items.get(id));
                }
            }
            Resources res = new Resources(data, c);
            return JsonApi.page(c, res.all(items, res::item));
        });

        r.post("promotions/validation", c -> {
            Fields f = c.fields();
            JsonObject promotion = promotionFor(data, f);
            if (promotion == null) {
                throw ApiError.invalid("A promotion code is required");
            }
            Res res = new Resources(data, c).promotion(promotion);
            JsonArray items = array(f, "items");
            if (items != null && !items.isEmpty()) {
                Pricing p = Pricing.of(data, f.str("location", "location-id"), f.str("type", "order-type"), items, promotion, c.lang);
                res.attributes.addProperty("subtotal", p.subtotal);
                res.attributes.addProperty("discount-amount", p.discount);
                res.attributes.addProperty("total", p.total);
            }
            res.attributes.addProperty("valid", true);
            return JsonApi.one(c, res);
        });
        r.post("digital-coupons", c -> digitalCoupons(data, c));

        r.get("notifications", c -> {
            JsonObject me = c.requireCustomer();
            String unread = c.q("filter[unread]");
            List<Res> out = new ArrayList<>();
            for (JsonObject n : newestFirst(data.owned(data.notifications, Json.str(me, "id")))) {
                if (unread == null || Json.bool(n, "read") != (unread.equals("1") || unread.equals("true"))) {
                    out.add(notification(c, n));
                }
            }
            return JsonApi.page(c, out);
        });
        r.get("notifications/{id}", c -> {
            JsonObject n = myNotification(data, c);
            synchronized (data) {
                n.addProperty("read", true);
            }
            return JsonApi.one(c, notification(c, n));
        });
        r.delete("notifications/{id}", c -> {
            JsonObject n = myNotification(data, c);
            synchronized (data) {
                data.notifications.remove(Json.str(n, "id"));
            }
            return JsonApi.message("Notification deleted");
        });
        r.delete("notifications", c -> {
            JsonObject me = c.requireCustomer();
            List<String> ids = c.qList("filter[id]");
            int removed = 0;
            synchronized (data) {
                for (JsonObject n : data.owned(data.notifications, Json.str(me, "id"))) {
                    if (ids.isEmpty() || ids.contains(Json.str(n, "id"))) {
                        data.notifications.remove(Json.str(n, "id"));
                        removed++;
                    }
                }
            }
            return JsonApi.message(removed + " notifications deleted");
        });
    }

    // ---- building orders ----

    private static JsonArray array(Fields f, String key) {
        JsonElement items = f.get(key);
        return items != null && items.isJsonArray() ? items.getAsJsonArray() : null;
    }

    /** Checks the posted order against the store, the customer's records and the menu, and prices it. */
    private static JsonObject build(Data data, Call c, JsonObject me, Fields f) {
        String customerId = Json.str(me, "id");
        String posted = f.str("customer", "customer-id");
        if (posted != null && !posted.equals(customerId)) {
            throw ApiError.forbidden();
        }
        JsonObject store = Data.need(data.stores, f.required("location", "location-id", "store-id", "store"), "Location");
        String storeId = Json.str(store, "id");
        String type = f.required("type", "order-type", "delivery-option");
        if (!Json.strings(data.application, "order-types").contains(type)) {
            throw ApiError.invalid("Unknown order type " + type + "; use one of " + Json.strings(data.application, "order-types"));
        }
        if (!Json.strings(store, "order-types").contains(type)) {
            throw ApiError.invalid("Location " + storeId + " does not take " + type + " orders");
        }
        JsonObject order = new JsonObject();
        order.addProperty("customer-id", customerId);
        order.addProperty("location-id", storeId);
        order.addProperty("type", type);
        Instant now = Instant.now();
        Instant scheduled = scheduledTime(data, f, now);
        Resources res = new Resources(data, c);
        if (scheduled == null && !res.isOpen(store, now)) {
            throw ApiError.invalid("Location " + storeId + " is closed now; schedule the order for later");
        }
        if (type.equals("deliver")) {
            JsonObject address = data.addresses.get(f.required("address", "address-id", "delivery-address"));
            if (address == null || !Json.str(address, "customer-id").equals(customerId)) {
                throw ApiError.invalid("Delivery needs one of the customer's addresses");
            }
            if (Resources.distanceKm(store, Json.num(address, "lat"), Json.num(address, "lng")) > Json.num(store, "delivery-radius-km")) {
                throw ApiError.invalid("Location " + storeId + " does not deliver to this address");
            }
            order.addProperty("address-id", Json.str(address, "id"));
            order.addProperty("customer-lat", Json.num(address, "lat"));
            order.addProperty("customer-lng", Json.num(address, "lng"));
        } else if (type.equals("curbside")) {
            String carId = f.str("car", "car-id", "customer-car");
            if (carId != null) {
                JsonObject car = data.cars.get(carId);
                if (car == null || !Json.str(car, "customer-id").equals(customerId)) {
                    throw ApiError.invalid("Car " + carId + " is not one of the customer's cars");
                }
                order.addProperty("car-id", carId);
            }
            order.addProperty("curbside-status", "waiting");
        } else if (type.equals("dine-in") && f.str("table-number") != null) {
            order.addProperty("table-number", f.str("table-number"));
        }
        String payment = f.str("payment-method", "payment-type");
        order.addProperty("payment-method", payment == null ? "cash" : payment);
        order.addProperty("cash-amount", f.dbl("cash-amount"));
        String notes = f.str("notes", "customer-note");
        order.addProperty("notes", notes == null ? "" : notes);
        JsonObject promotion = promotionFor(data, f);
        String campaignId = f.str("digital-coupon", "campaign", "campaign-id");
        if (campaignId != null) {
            order.addProperty("campaign-id", campaignId);
        }
        Pricing pricing = Pricing.of(data, storeId, type, array(f, "items"), promotion, c.lang);
        pricing.addTotals(order);
        if (promotion != null) {
            order.addProperty("promo-code", Json.str(promotion, "code"));
        }
        order.addProperty("created-at", now.truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        order.addProperty("scheduled-time", scheduled == null ? null : scheduled.toString());
        Instant promised = (scheduled == null ? now : scheduled).plus(Duration.ofMinutes((long) Json.num(store.getAsJsonObject("promised-time-delta"), "pickup")));
        order.addProperty("promised-time", promised.truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        order.addProperty("loyalty-points-earned", 0);
        order.addProperty("loyalty-points-redeemed", 0);
        order.add("statuses", new JsonArray());
        return order;
    }

    /** A scheduled time in the future and within max-days-allowed-in-advance-order, or null for now. */
    private static Instant scheduledTime(Data data, Fields f, Instant now) {
        String text = f.str("scheduled-time", "scheduled-at", "pickup-time", "delivery-time", "promised-time");
        if (text == null || text.isBlank()) {
            return null;
        }
        Instant at;
        try {
            at = Instant.parse(text);
        } catch (DateTimeParseException e) {
            throw ApiError.invalid("scheduled-time must be an ISO time such as 2030-01-01T12:00:00Z");
        }
        double days = Json.num(data.concept().getAsJsonObject("settings"), "max-days-allowed-in-advance-order");
        if (at.isBefore(now) || at.isAfter(now.plus(Duration.ofDays((long) days)))) {
            throw ApiError.invalid("An order can be scheduled at most " + (int) days + " days ahead");
        }
        return at.truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
    }

    /** The promotion named by promotion id, promo code or digital coupon, or null when none is named. */
    static JsonObject promotionFor(Data data, Fields f) {
        String id = f.str("promotion", "promotion-id");
        if (id != null) {
            return Data.need(data.promotions, id, "Promotion");
        }
        String code = f.str("promo-code", "coupon-code", "code");
        if (code != null) {
            return promotionByCode(data, code);
        }
        String campaign = f.str("digital-coupon", "campaign", "campaign-id");
        if (campaign != null) {
            return Data.need(data.promotions, Json.str(Data.need(data.campaigns, campaign, "Digital coupon"), "promotion-id"), "Promotion");
        }
        return null;
    }

    static JsonObject promotionByCode(Data data, String code) {
        for (JsonObject p : data.promotions.values()) {
            if (code != null && Json.str(p, "code").equalsIgnoreCase(code.trim())) {
                return p;
            }
        }
        throw ApiError.notFound("Promotion code " + code);
    }

    // ---- statuses ----

    private static int sequence(Data data, String code) {
        JsonObject type = data.statusTypes.get(code);
        return type == null ? 0 : (int) Json.num(type, "sequence");
    }

    /** Moves an order forward to a known status, records it and tells the customer. */
    static void changeStatus(Data data, JsonObject order, String code) {
        if (!data.statusTypes.containsKey(code)) {
            throw ApiError.invalid("Unknown status " + code + "; use one of " + data.statusTypes.keySet() + " or arrived");
        }
        String current = Json.str(order, "status");
        if (CLOSED.contains(current)) {
            throw ApiError.invalid("The order is already " + current);
        }
        if (!current.isEmpty() && !code.equals("cancelled") && sequence(data, code) <= sequence(data, current)) {
            throw ApiError.invalid("The order is already " + current);
        }
        order.addProperty("status", code);
        record(data, order, code);
    }

    private static void record(Data data, JsonObject order, String code) {
        JsonObject entry = new JsonObject();
        entry.addProperty("code", code);
        entry.addProperty("created-at", Data.now());
        order.getAsJsonArray("statuses").add(entry);
        JsonObject type = data.statusTypes.get(code);
        JsonObject title = Json.map("Order " + Json.str(order, "code"), "الطلب " + Json.str(order, "code"));
        JsonObject message = type != null ? Json.fullMap(type.get("name"))
                : Json.map("We know you have arrived; your order is on its way to your car", "علمنا بوصولك وطلبك في الطريق إلى سيارتك");
        data.notify(Json.str(order, "customer-id"), title, message, Json.str(order, "id"));
    }

    private static boolean canCancel(Data data, JsonObject order) {
        JsonObject settings = data.concept().getAsJsonObject("settings");
        String status = Json.str(order, "status");
        if (CLOSED.contains(status) || sequence(data, status) > Json.num(settings, "order-cancellation-max-status")) {
            return false;
        }
        Instant created = Instant.parse(Json.str(order, "created-at"));
        return Duration.between(created, Instant.now()).toMinutes() < Json.num(settings, "order-cancellation-time");
    }

    private static Res statusRes(Data data, Call c, String id, JsonObject entry) {
        JsonObject attrs = entry.deepCopy();
        String code = Json.str(entry, "code");
        JsonObject type = data.statusTypes.get(code);
        attrs.addProperty("sequence", type == null ? 0 : Json.num(type, "sequence"));
        JsonObject name = type == null ? Json.map("Customer arrived", "وصل العميل") : Json.fullMap(type.get("name"));
        attrs.addProperty("name", Json.text(name, c.lang));
        attrs.add("translated-name", name);
        attrs.addProperty("visible", true);
        return new Res("order-status", id, attrs);
    }

    // ---- reading orders ----

    static JsonObject mine(Data data, Call c) {
        JsonObject me = c.requireCustomer();
        JsonObject order;
        synchronized (data) {
            order = data.orders.get(c.param("id"));
        }
        if (order == null) {
            throw ApiError.notFound("Order " + c.param("id"));
        }
        if (!Json.str(order, "customer-id").equals(Json.str(me, "id"))) {
            throw ApiError.forbidden();
        }
        OrderTrackingApi.advance(data, order);
        return order;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>(records);
        java.util.Collections.reverse(out);
        return out;
    }

    /**
     * The customer's orders, newest first. filter[status] takes status codes (comma list) or
     * "pending" (still open) / "complete" (finished or cancelled).
     */
    private static JsonObject orders(Data data, Call c) {
        JsonObject me = c.requireCustomer();
        String customer = c.q("filter[customer]");
        if (customer != null && !customer.equals(Json.str(me, "id"))) {
            throw ApiError.forbidden();
        }
        List<String> statuses = c.qList("filter[status]");
        List<Res> out = new ArrayList<>();
        for (JsonObject order : newestFirst(data.owned(data.orders, Json.str(me, "id")))) {
            String status = Json.str(order, "status");
            boolean keep = statuses.isEmpty() || statuses.contains(status)
                    || (statuses.contains("pending") && !CLOSED.contains(status))
                    || ((statuses.contains("complete") || statuses.contains("completed")) && CLOSED.contains(status));
            if (keep) {
                out.add(order(data, c, order));
            }
        }
        return JsonApi.page(c, out);
    }

    static Res order(Data data, Call c, JsonObject order) {
        OrderTrackingApi.advance(data, order);
        JsonObject attrs = order.deepCopy();
        attrs.remove("id");
        attrs.remove("statuses");
        String status = Json.str(order, "status");
        JsonObject type = data.statusTypes.get(status);
        JsonObject orderStatus = new JsonObject();
        orderStatus.addProperty("code", status);
        orderStatus.addProperty("sequence", sequence(data, status));
        orderStatus.addProperty("name", type == null ? status : Json.text(type.get("name"), c.lang));
        orderStatus.add("translated-name", type == null ? null : Json.fullMap(type.get("name")));
        attrs.add("order-status", orderStatus);
        attrs.addProperty("status-description", orderStatus.get("name").getAsString());
        attrs.addProperty("delivery-option", Json.str(order, "type"));
        attrs.addProperty("can-cancel", !"validation".equals(Json.str(order, "id")) && canCancel(data, order));
        attrs.addProperty("reorderable", "finished".equals(status));
        JsonObject store = data.stores.get(Json.str(order, "location-id"));
        attrs.addProperty("location-name", Json.text(store.get("name"), c.lang));
        OrderTrackingApi.addBill(data, c, order, attrs);
        Resources res = new Resources(data, c);
        String id = Json.str(order, "id");
        return new Res("order", id, attrs)
                .one("location", () -> res.store(store))
                .one("address", () -> order.has("address-id") ? CustomerApi.address(data, c, data.addresses.get(Json.str(order, "address-id"))) : null)
                .one("car", () -> order.has("car-id") && data.cars.containsKey(Json.str(order, "car-id"))
                        ? CustomerApi.car(data, c, data.cars.get(Json.str(order, "car-id"))) : null)
                .many("statuses", () -> {
                    List<Res> out = new ArrayList<>();
                    int n = 0;
                    for (JsonObject entry : Json.objects(order, "statuses")) {
                        out.add(statusRes(data, c, id + "-" + (++n), entry));
                    }
                    return out;
                });
    }

    // ---- coupons and notifications ----

    /** Campaigns the customer has not yet used in an order (all of them for guests without a token). */
    static JsonObject digitalCoupons(Data data, Call c) {
        JsonObject me = c.customerOrNull();
        Set<String> used = new LinkedHashSet<>();
        if (me != null) {
            for (JsonObject order : data.owned(data.orders, Json.str(me, "id"))) {
                if (!"cancelled".equals(Json.str(order, "status")) && order.has("campaign-id")) {
                    used.add(Json.str(order, "campaign-id"));
                }
            }
        }
        Resources res = new Resources(data, c);
        List<Res> out = new ArrayList<>();
        for (JsonObject campaign : data.campaigns.values()) {
            if (!used.contains(Json.str(campaign, "id"))) {
                out.add(res.campaign(campaign));
            }
        }
        return JsonApi.page(c, out);
    }

    private static JsonObject myNotification(Data data, Call c) {
        JsonObject me = c.requireCustomer();
        JsonObject n;
        synchronized (data) {
            n = data.notifications.get(c.param("id"));
        }
        if (n == null || !Json.str(n, "customer-id").equals(Json.str(me, "id"))) {
            throw ApiError.notFound("Notification " + c.param("id"));
        }
        return n;
    }

    /** Notification title and message stay {"en", "ar"} maps (the app reads them with getValue(lang)). */
    private static Res notification(Call c, JsonObject n) {
        JsonObject attrs = Json.localize(n, c.lang, Set.of("title", "message"));
        attrs.remove("id");
        return new Res("notification", Json.str(n, "id"), attrs);
    }
}
