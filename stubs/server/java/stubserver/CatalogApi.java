// Part of the stand-in for the app's REST backend (stubs/server): read-only content endpoints.
package stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/** Application, concept, translations, stores, menu, campaigns, CMS and car lists. */
final class CatalogApi {
    private CatalogApi() {
    }

    /** Builds the resources of one answer. */
    interface Many {
        List<Res> get(Call c, Resources res);
    }

    interface One {
        Res get(Call c, Resources res);
    }

    private static void list(Routes r, Data data, String pattern, int pageSize, Many many) {
        r.get(pattern, c -> JsonApi.page(c, many.get(c, new Resources(data, c)), pageSize));
    }

    private static void single(Routes r, Data data, String pattern, One one) {
        r.get(pattern, c -> JsonApi.one(c, one.get(c, new Resources(data, c))));
    }

    static void register(Routes r, Data data) {
        single(r, data, "applications", (c, res) -> res.application());
        single(r, data, "concepts/{id}", (c, res) -> res.concept(concept(data, c.param("id"))));
        single(r, data, "concepts/{id}/settings", (c, res) -> res.settings(concept(data, c.param("id"))));
        r.get("translations", c -> translations(data, c));

        r.get("locations", c -> locations(data, c));
        single(r, data, "locations/{id}", (c, res) -> res.store(Data.need(data.stores, c.param("id"), "Location"), at(c), c.qDouble("_lat"), c.qDouble("_long")));

        r.get("menus/{menu}/catalog", c -> new Resources(data, c).catalog(Data.need(data.menus, c.param("menu"), "Menu")));
        list(r, data, "menus/{menu}/categories", 100, (c, res) -> res.all(res.categoriesOf(Json.str(Data.need(data.menus, c.param("menu"), "Menu"), "id")), res::category));
        single(r, data, "menus/{menu}/categories/{cat}", (c, res) -> res.category(category(data, c)));
        list(r, data, "menus/{menu}/categories/{cat}/items", 20, (c, res) -> res.all(res.itemsOf(Json.str(category(data, c), "id")), res::item));
        single(r, data, "menus/{menu}/categories/{cat}/items/{item}", (c, res) -> res.item(categoryItem(data, c)));
        list(r, data, "menus/{menu}/categories/{cat}/items/{item}/modifier-groups", 100, (c, res) -> res.item(categoryItem(data, c)).follow("modifier-groups"));
        list(r, data, "menus/{menu}/categories/{cat}/items/{item}/bundled-items", 20, (c, res) -> bundled(data, c, res));
        list(r, data, "menus/{menu}/items", 100, (c, res) -> items(data, c, res, i -> menuOf(data, i).equals(Json.str(Data.need(data.menus, c.param("menu"), "Menu"), "id"))));
        list(r, data, "items", 100, (c, res) -> items(data, c, res, i -> true));
        list(r, data, "modifier-groups/{group}/modifiers", 20, (c, res) -> res.modifierGroup(Data.need(data.modifierGroups, c.param("group"), "Modifier group")).follow("modifiers"));

        list(r, data, "promotions", 20, (c, res) -> res.all(data.promotions.values(), res::promotion));
        list(r, data, "campaigns", 20, (c, res) -> res.all(data.campaigns.values(), res::campaign));
        list(r, data, "guest-digital-coupons", 20, (c, res) -> res.all(data.campaigns.values(), res::campaign));
        list(r, data, "cms/sliders", 20, (c, res) -> res.all(data.sliders.values().stream().filter(s -> data.serves(s, c)).toList(), res::slider));
        list(r, data, "cms/sliders/{id}/slides", 20, (c, res) -> {
            List<JsonObject> slides = new ArrayList<>(Json.objects(Data.need(data.sliders, c.param("id"), "Slider"), "slides"));
            slides.sort(Comparator.comparingDouble(s -> Json.num(s, "display-order")));
            return res.all(slides, res::slide);
        });
        single(r, data, "cms/pages/{id}", (c, res) -> {
            for (JsonObject p : data.pages.values()) {
                if (Json.str(p, "id").equals(c.param("id")) || Json.str(p, "slug").equals(c.param("id"))) {
                    return res.page(p);
                }
            }
            throw ApiError.notFound("Page " + c.param("id"));
        });
        list(r, data, "cars/makers", 100, (c, res) -> res.all(data.carMakers.values(), m -> res.named("car-maker", m)));
        list(r, data, "cars/colors", 100, (c, res) -> res.all(data.carColors.values(), m -> res.named("car-color", m)));
    }

    private static JsonObject concept(Data data, String idOrKey) {
        for (JsonObject concept : data.concepts.values()) {
            if (Json.str(concept, "id").equals(idOrKey) || Json.str(concept, "key").equals(idOrKey)) {
                return concept;
            }
        }
        throw ApiError.notFound("Concept " + idOrKey);
    }

    /** All translations in one page by default; filter[key] narrows to a few keys. */
    private static JsonObject translations(Data data, Call c) {
        Resources res = new Resources(data, c);
        List<String> wanted = c.qList("filter[key]");
        List<Res> out = new ArrayList<>();
        data.translations.entrySet().forEach(e -> {
            if (wanted.isEmpty() || wanted.contains(e.getKey())) {
                out.add(res.translation(e.getKey(), e.getValue()));
            }
        });
        return JsonApi.page(c, out, 1000);
    }

    /** The time asked for with _time-utc (ISO instant), else now. */
    private static Instant at(Call c) {
        String time = c.q("_time-utc");
        try {
            return time == null ? Instant.now() : Instant.parse(time.endsWith("Z") || time.contains("+") ? time : time + "Z");
        } catch (DateTimeParseException e) {
            throw ApiError.invalid("_time-utc must be an ISO time such as 2024-05-01T12:00:00Z");
        }
    }

    /**
     * Stores, filtered by filter[id], filter[name], filter[pickup], filter[order-type] and, with
     * filter[delivery-area.lat]/[.long], to those whose delivery radius covers the point; _lat/_long
     * sorts by distance. Both point filters answer nearest first.
     */
    private static JsonObject locations(Data data, Call c) {
        Resources res = new Resources(data, c);
        Double areaLat = c.qDouble("filter[delivery-area.lat]");
        Double areaLng = c.qDouble("filter[delivery-area.long]");
        Double lat = areaLat != null ? areaLat : c.qDouble("_lat");
        Double lng = areaLng != null ? areaLng : c.qDouble("_long");
        List<JsonObject> stores = lat != null && lng != null ? res.storesByDistance(lat, lng) : new ArrayList<>(data.stores.values());
        List<String> ids = c.qList("filter[id]");
        String name = c.q("filter[name]");
        String pickup = c.q("filter[pickup]");
        String orderType = c.q("filter[order-type]");
        List<Res> out = new ArrayList<>();
        for (JsonObject s : stores) {
            boolean keep = data.serves(s, c) && (ids.isEmpty() || ids.contains(Json.str(s, "id")))
                    && (name == null || matches(s, name))
                    && (pickup == null || Json.bool(s, "pickup-enabled") == pickup.equals("1"))
                    && (orderType == null || Json.strings(s, "order-types").contains(orderType))
                    && (areaLat == null || areaLng == null || Resources.distanceKm(s, areaLat, areaLng) <= Json.num(s, "delivery-radius-km"));
            if (keep) {
                out.add(res.store(s, Instant.now(), lat, lng));
            }
        }
        return JsonApi.page(c, out);
    }

    /** Case-insensitive substring match on a record's name in either language. */
    static boolean matches(JsonObject record, String text) {
        String needle = text.toLowerCase(Locale.ROOT);
        return Json.text(record.get("name"), "en").toLowerCase(Locale.ROOT).contains(needle)
                || Json.text(record.get("name"), "ar").contains(text);
    }

    private static JsonObject category(Data data, Call c) {
        JsonObject category = Data.need(data.categories, c.param("cat"), "Category");
        if (!Json.str(category, "menu-id").equals(c.param("menu"))) {
            throw ApiError.notFound("Category " + c.param("cat"));
        }
        return category;
    }

    private static JsonObject categoryItem(Data data, Call c) {
        JsonObject category = category(data, c);
        JsonObject item = Data.need(data.items, c.param("item"), "Item");
        if (!Json.str(item, "category-id").equals(Json.str(category, "id"))) {
            throw ApiError.notFound("Item " + c.param("item"));
        }
        return item;
    }

    static String menuOf(Data data, JsonObject item) {
        return Json.str(data.categories.get(Json.str(item, "category-id")), "menu-id");
    }

    /**
     * Items matching the common filters: filter[id] (comma list), filter[code], filter[name]
     * (search), filter[location-id] (drops items out of stock there), filter[upsell], filter[enabled].
     */
    private static List<Res> items(Data data, Call c, Resources res, Predicate<JsonObject> scope) {
        List<String> ids = c.qList("filter[id]");
        String code = c.q("filter[code]");
        String name = c.q("filter[name]");
        String store = c.q("filter[location-id]");
        String upsell = c.q("filter[upsell]");
        String enabled = c.q("filter[enabled]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject i : data.items.values()) {
            boolean keep = scope.test(i)
                    && (ids.isEmpty() || ids.contains(Json.str(i, "id")))
                    && (code == null || Json.str(i, "code").equalsIgnoreCase(code))
                    && (name == null || matches(i, name))
                    && (store == null || !Json.strings(i, "out-of-stock-locations").contains(store))
                    && (upsell == null || Json.bool(i, "upsell") == (upsell.equals("1") || upsell.equals("true")))
                    && (enabled == null || Json.bool(i, "enabled") == (enabled.equals("1") || enabled.equals("true")));
            if (keep) {
                found.add(i);
            }
        }
        return res.all(found, res::item);
    }

    /** The combo's options as resources, each with its components. */
    private static List<Res> bundled(Data data, Call c, Resources res) {
        JsonObject item = categoryItem(data, c);
        JsonObject attrs = res.itemAttributes(item);
        List<Res> out = new ArrayList<>();
        for (com.google.gson.JsonElement option : attrs.getAsJsonArray("combo")) {
            JsonObject o = option.getAsJsonObject();
            out.add(new Res("bundled-item", Json.str(o, "id"), o));
        }
        return out;
    }

    /** Best sellers: items by quantity ordered in this run, then the data's popular items. */
    static List<JsonObject> bestSellers(Data data, List<JsonObject> orders) {
        Map<String, Double> counts = new LinkedHashMap<>();
        for (JsonObject order : orders) {
            for (JsonObject line : Json.objects(order, "items")) {
                counts.merge(Json.str(line, "item-id"), Json.num(line, "quantity"), Double::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : data.items.values()) {
            if (counts.containsKey(Json.str(i, "id")) || Json.bool(i, "popular")) {
                out.add(i);
            }
        }
        out.sort(Comparator.comparingDouble((JsonObject i) -> -counts.getOrDefault(Json.str(i, "id"), 0.0))
                .thenComparing(i -> Json.bool(i, "popular") ? 0 : 1));
        return out;
    }
}
