// Part of the stand-in for the app's REST backend (stubs/server): resources built from the data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns data records into JSON:API resources for one request. Attribute keys are kebab-case; a
 * language map "name" is answered as the text "name" in the Accept-Language language plus
 * "translated-name" holding {"en", "ar"}.
 */
final class Resources {
    private static final Set<String> NO_MAPS = Set.of();
    private final Data data;
    private final Call call;

    Resources(Data data, Call call) {
        this.data = data;
        this.call = call;
    }

    JsonObject local(JsonObject source, String... drop) {
        JsonObject out = Json.localize(source, call.lang, NO_MAPS);
        for (String key : drop) {
            out.remove(key);
        }
        return out;
    }

    <T> List<Res> all(Iterable<T> records, java.util.function.Function<T, Res> build) {
        List<Res> out = new ArrayList<>();
        records.forEach(r -> out.add(build.apply(r)));
        return out;
    }

    // ---- application and concept ----

    Res application() {
        JsonObject app = data.application(call);
        JsonObject attrs = local(app, "id");
        JsonObject concept = data.concepts.get(Json.str(app, "concept-id"));
        attrs.add("settings", local(concept.getAsJsonObject("settings")));
        attrs.addProperty("currency-code", Json.str(concept, "currency-code"));
        return new Res("application", Json.str(app, "id"), attrs)
                .one("concept", () -> concept(concept))
                .one("popup", () -> {
                    JsonObject popup = data.popups.get(Json.str(app, "popup-id"));
                    return popup == null ? null : new Res("popup", Json.str(popup, "id"), local(popup, "id"));
                });
    }

    Res concept(JsonObject concept) {
        return new Res("concept", Json.str(concept, "id"), local(concept, "id"));
    }

    Res settings(JsonObject concept) {
        return new Res("setting", Json.str(concept, "id"), local(concept.getAsJsonObject("settings")));
    }

    // ---- stores ----

    Res store(JsonObject s, Instant at, Double lat, Double lng) {
        JsonObject attrs = local(s, "id", "hours");
        boolean open = isOpen(s, at);
        List<String> types = Json.strings(s, "order-types");
        JsonObject app = data.application;
        attrs.add("opening-hours", s.get("hours").deepCopy());
        attrs.addProperty("is-open", open);
        // Minutes until an order is ready, by order type (the data file holds one number for all).
        JsonObject promised = new JsonObject();
        promised.addProperty("pickup", (int) Json.num(s, "promised-time-delta"));
        attrs.add("promised-time-delta", promised);
        attrs.addProperty("open-deliver", open && types.contains("deliver"));
        attrs.addProperty("open-pickup", open && Json.bool(s, "pickup-enabled"));
        attrs.addProperty("menu-ref", data.baseUrl + "menus/" + Json.str(s, "menu-id") + "/catalog");
        attrs.addProperty("menu-only", Json.bool(app, "menu-only"));
        attrs.addProperty("home-screen-design", Json.str(app, "home-screen-design"));
        attrs.add("deliver-payment-types", app.get("deliver-payment-types").deepCopy());
        attrs.add("pickup-payment-types", app.get("pickup-payment-types").deepCopy());
        if (lat != null && lng != null) {
            attrs.addProperty("distance", Json.money(distanceKm(s, lat, lng), 2));
        }
        return new Res("location", Json.str(s, "id"), attrs)
                .many("facilities", () -> all(Json.strings(s, "facilities-ids"), id -> named("facility", data.facilities.get(id))));
    }

    Res store(JsonObject s) {
        return store(s, Instant.now(), call.qDouble("_lat"), call.qDouble("_long"));
    }

    /** Whether the store's hours for that weekday (in the concept's time zone) cover the instant. */
    boolean isOpen(JsonObject s, Instant at) {
        ZonedDateTime local = at.atZone(ZoneId.of(Json.str(data.concept(), "timezone")));
        String day = local.getDayOfWeek().toString().substring(0, 3).toLowerCase();
        JsonArray hours = s.getAsJsonObject("hours").getAsJsonArray(day);
        if (hours == null || hours.size() < 2) {
            return false;
        }
        LocalTime time = local.toLocalTime();
        return !time.isBefore(LocalTime.parse(hours.get(0).getAsString()))
                && !time.isAfter(LocalTime.parse(hours.get(1).getAsString()));
    }

    static double distanceKm(JsonObject s, double lat, double lng) {
        double dLat = Math.toRadians(Json.num(s, "lat") - lat);
        double dLng = Math.toRadians(Json.num(s, "lng") - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(Json.num(s, "lat"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The stores sorted by distance from a point. */
    List<JsonObject> storesByDistance(double lat, double lng) {
        List<JsonObject> sorted = new ArrayList<>(data.stores.values());
        sorted.sort(Comparator.comparingDouble(s -> distanceKm(s, lat, lng)));
        return sorted;
    }

    List<JsonObject> storesWithout(List<String> excluded) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : data.stores.values()) {
            if (!excluded.contains(Json.str(s, "id"))) {
                out.add(s);
            }
        }
        return out;
    }

    Res named(String type, JsonObject record) {
        return new Res(type, Json.str(record, "id"), local(record, "id"));
    }

    // ---- menu ----

    List<JsonObject> categoriesOf(String menuId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : data.categories.values()) {
            if (Json.str(c, "menu-id").equals(menuId)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingDouble(c -> Json.num(c, "display-order")));
        return out;
    }

    List<JsonObject> itemsOf(String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : data.items.values()) {
            if (Json.str(i, "category-id").equals(categoryId)) {
                out.add(i);
            }
        }
        out.sort(Comparator.comparingDouble(i -> Json.num(i, "display-order")));
        return out;
    }

    JsonObject categoryAttributes(JsonObject c) {
        JsonObject attrs = local(c);
        List<String> locations = new ArrayList<>();
        storesWithout(Json.strings(c, "excluded-locations")).forEach(s -> locations.add(Json.str(s, "id")));
        attrs.add("location-ids", Json.array(locations));
        attrs.addProperty("image-uri", Json.str(c, "image"));
        return attrs;
    }

    Res category(JsonObject c) {
        JsonObject attrs = categoryAttributes(c);
        attrs.remove("id");
        return new Res("menu-category", Json.str(c, "id"), attrs)
                .many("items", () -> all(itemsOf(Json.str(c, "id")), this::item))
                .many("locations", () -> all(Json.strings(attrs, "location-ids"), id -> store(data.stores.get(id))));
    }

    /** The price of an item at a store: its location price when it has one, else its list price. */
    static double priceAt(JsonObject item, String storeId) {
        JsonObject byStore = item.getAsJsonObject("location-prices");
        return storeId != null && byStore != null && byStore.has(storeId) ? byStore.get(storeId).getAsDouble() : Json.num(item, "price");
    }

    /** Item attributes, also used flat (with "id") inside the menu catalog. */
    JsonObject itemAttributes(JsonObject i) {
        JsonObject attrs = local(i, "modifier-groups", "ingredients", "allergens", "combo", "location-prices", "popular", "upsell");
        String storeId = call.q("filter[location-id]");
        // the price before a discount; 0 for an item sold at its price
        attrs.addProperty("list-price", Json.num(i, "list-price"));
        attrs.addProperty("price", priceAt(i, storeId));
        attrs.add("location-prices", i.has("location-prices") ? i.get("location-prices").deepCopy() : new JsonObject());
        attrs.addProperty("image-uri", Json.str(i, "image"));
        attrs.addProperty("custom-field", "{}");
        attrs.addProperty("is-popular", Json.bool(i, "popular"));
        attrs.addProperty("is-upsell", Json.bool(i, "upsell"));
        attrs.addProperty("menu-id", Json.str(data.categories.get(Json.str(i, "category-id")), "menu-id"));
        JsonArray groups = new JsonArray();
        for (String groupId : Json.strings(i, "modifier-groups")) {
            groups.add(itemGroupEntry(data.modifierGroups.get(groupId)));
        }
        attrs.add("modifier-group-ids", groups);
        JsonArray ingredientEntries = new JsonArray();
        for (String ingredientId : Json.strings(i, "ingredients")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", Json.str(i, "id") + "-" + ingredientId);
            entry.addProperty("ingredient-id", ingredientId);
            entry.addProperty("quantity", 1);
            entry.addProperty("display-order", Json.num(data.ingredients.get(ingredientId), "display-order"));
            ingredientEntries.add(entry);
        }
        attrs.add("ingredient-ids", ingredientEntries);
        attrs.add("allergens-ids", Json.array(Json.strings(i, "allergens")));
        boolean combo = i.has("combo");
        attrs.addProperty("is-combo", combo);
        attrs.add("combo", combo ? comboOptions(i) : new JsonArray());
        return attrs;
    }

    /** How an item uses a modifier group: limits, defaults and the group's modifiers as {"id"} objects. */
    private JsonObject itemGroupEntry(JsonObject g) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", Json.str(g, "id"));
        entry.addProperty("min", Json.num(g, "minimum"));
        entry.addProperty("max", Json.num(g, "maximum"));
        entry.addProperty("display-order", Json.num(g, "display-order"));
        entry.addProperty("free-modifiers-count", Json.num(g, "free-modifiers-count"));
        entry.add("default-modifiers", g.get("default-modifiers").deepCopy());
        entry.add("exclude-modifiers", new JsonArray());
        entry.add("visibility-config", g.has("visibility-config") ? g.get("visibility-config").deepCopy() : null);
        JsonArray mods = new JsonArray();
        for (String modId : Json.strings(g, "modifiers")) {
            JsonObject ref = new JsonObject();
            ref.addProperty("id", modId);
            mods.add(ref);
        }
        entry.add("modifiers", mods);
        return entry;
    }

    /** A combo part's modifier group as the item screen shows it: its name, limits and modifiers. */
    private JsonObject partGroup(JsonObject g) {
        JsonObject entry = itemGroupEntry(g);
        JsonObject attrs = new JsonObject();
        attrs.addProperty("name", Json.str(local(g), "name"));
        attrs.addProperty("minimum", Json.num(g, "minimum"));
        attrs.addProperty("maximum", Json.num(g, "maximum"));
        attrs.addProperty("free-modifiers-count", Json.num(g, "free-modifiers-count"));
        entry.add("attributes", attrs);
        JsonArray items = new JsonArray();
        for (String modId : Json.strings(g, "modifiers")) {
            items.add(modifier(data.modifiers.get(modId)).toJson());
        }
        entry.add("modifier-items", items);
        return entry;
    }

    /** The combo's options with each component item's name, image and extra price filled in. */
    private JsonArray comboOptions(JsonObject i) {
        JsonArray options = new JsonArray();
        for (JsonObject option : Json.objects(i, "combo")) {
            JsonObject out = local(option, "components");
            JsonArray components = new JsonArray();
            for (JsonObject component : Json.objects(option, "components")) {
                JsonObject c = local(component, "items");
                JsonArray entries = new JsonArray();
                for (JsonObject choice : Json.objects(component, "items")) {
                    JsonObject item = data.items.get(Json.str(choice, "id"));
                    JsonObject e = local(item, "modifier-groups", "ingredients", "allergens", "location-prices", "combo", "popular", "upsell");
                    e.addProperty("price", Json.num(choice, "price"));
                    e.addProperty("selected", false);
                    JsonArray groups = new JsonArray();
                    for (String groupId : Json.strings(item, "modifier-groups")) {
                        groups.add(partGroup(data.modifierGroups.get(groupId)));
                    }
                    e.add("modifier-groups", groups);
                    entries.add(e);
                }
                c.add("items", entries);
                components.add(c);
            }
            out.add("components", components);
            options.add(out);
        }
        return options;
    }

    Res item(JsonObject i) {
        JsonObject attrs = itemAttributes(i);
        attrs.remove("id");
        attrs.addProperty("id", Json.str(i, "id"));
        return new Res("menu-item", Json.str(i, "id"), attrs)
                .one("category", () -> category(data.categories.get(Json.str(i, "category-id"))))
                .many("modifier-groups", () -> groupsOf(i))
                .many("modifier-items", () -> {
                    List<Res> out = new ArrayList<>();
                    groupsOf(i).forEach(g -> out.addAll(g.follow("modifiers")));
                    return out;
                })
                .many("ingredients", () -> all(Json.strings(i, "ingredients"), id -> ingredient(data.ingredients.get(id))))
                .many("allergens", () -> all(Json.strings(i, "allergens"), id -> named("allergen", data.allergens.get(id))))
                .many("locations", () -> all(storesWithout(Json.strings(i, "out-of-stock-locations")), this::store));
    }

    private List<Res> groupsOf(JsonObject i) {
        return all(Json.strings(i, "modifier-groups"), id -> modifierGroup(data.modifierGroups.get(id)));
    }

    Res modifierGroup(JsonObject g) {
        JsonObject attrs = local(g);
        return new Res("modifier-group", Json.str(g, "id"), attrs)
                .many("modifiers", () -> all(Json.strings(g, "modifiers"), id -> modifier(data.modifiers.get(id))));
    }

    Res modifier(JsonObject m) {
        JsonObject attrs = local(m);
        attrs.addProperty("image-uri", Json.str(m, "image"));
        attrs.addProperty("quantity", 0);
        attrs.addProperty("selected", false);
        return new Res("modifier", Json.str(m, "id"), attrs);
    }

    Res ingredient(JsonObject g) {
        JsonObject attrs = local(g);
        attrs.addProperty("image-uri", Json.str(g, "image"));
        return new Res("ingredient", Json.str(g, "id"), attrs);
    }

    /** The whole menu in one answer, as the app caches it (see MenuPresenter2.cacheMenu). */
    JsonObject catalog(JsonObject menu) {
        JsonArray entries = new JsonArray();
        for (JsonObject c : categoriesOf(Json.str(menu, "id"))) {
            JsonObject attrs = new JsonObject();
            attrs.add("menu-category", withAttributes(categoryAttributes(c)));
            JsonArray items = new JsonArray();
            for (JsonObject i : itemsOf(Json.str(c, "id"))) {
                items.add(withAttributes(itemAttributes(i)));
            }
            attrs.add("menu-items", items);
            JsonObject entry = new JsonObject();
            entry.addProperty("id", Json.str(c, "id"));
            entry.addProperty("type", "menu-category-item");
            entry.add("attributes", attrs);
            entries.add(entry);
        }
        JsonObject included = new JsonObject();
        included.add("allergens", catalogList(data.allergens, "allergen"));
        included.add("ingredients", catalogList(data.ingredients, "ingredient"));
        included.add("modifierGroups", catalogList(data.modifierGroups, "modifier-group"));
        included.add("modifiers", catalogList(data.modifiers, "modifier"));
        JsonObject doc = new JsonObject();
        doc.add("data", entries);
        doc.add("included", included);
        return doc;
    }

    /**
     * A catalog entry read both flat (the menu cache's fields) and as a resource: its attributes
     * again under "attributes".
     */
    private static JsonObject withAttributes(JsonObject flat) {
        flat.add("attributes", flat.deepCopy());
        return flat;
    }

    /** A side list of the catalog; attributes keep "id" as the app reads it there too. */
    private JsonArray catalogList(Map<String, JsonObject> table, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject record : table.values()) {
            JsonObject attrs = local(record);
            attrs.addProperty("image-uri", Json.str(record, "image"));
            attrs.addProperty("custom-field", "{}");
            out.add(new Res(type, Json.str(record, "id"), attrs).toJson());
        }
        return out;
    }

    // ---- campaigns and content ----

    Res promotion(JsonObject p) {
        return new Res("promotion", Json.str(p, "id"), local(p, "id"));
    }

    Res campaign(JsonObject c) {
        JsonObject attrs = local(c, "id");
        attrs.addProperty("image", Json.str(c, "image-uri"));
        JsonObject promotion = data.promotions.get(Json.str(c, "promotion-id"));
        attrs.addProperty("code", Json.str(promotion, "code"));
        return new Res("campaign", Json.str(c, "id"), attrs)
                .one("promotion", () -> promotion(promotion));
    }

    Res slider(JsonObject s) {
        return new Res("slider", Json.str(s, "id"), local(s, "id", "slides"))
                .many("slides", () -> all(Json.objects(s, "slides"), this::slide));
    }

    Res slide(JsonObject s) {
        JsonObject attrs = local(s, "id");
        attrs.addProperty("image-uri", Json.str(s, "image"));
        return new Res("slide", Json.str(s, "id"), attrs)
                .one("category", () -> s.get("category-id").isJsonNull() ? null : category(data.categories.get(Json.str(s, "category-id"))))
                .one("item", () -> s.get("item-id").isJsonNull() ? null : item(data.items.get(Json.str(s, "item-id"))));
    }

    Res page(JsonObject p) {
        return new Res("cms-page", Json.str(p, "id"), local(p, "id"));
    }

    Res translation(String key, com.google.gson.JsonElement map) {
        JsonObject attrs = new JsonObject();
        attrs.addProperty("key", key);
        attrs.addProperty("value", Json.text(map, call.lang));
        attrs.add("translated-value", Json.fullMap(map));
        return new Res("translation", key, attrs);
    }
}
