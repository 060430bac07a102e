// Part of the stand-in for the app's REST backend (stubs/server): cart pricing.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Prices a posted cart against the menu: each line is the item's price at the store (or the combo
 * option's price plus its component extras) plus its modifiers and its chosen ingredients' prices,
 * times the quantity. Modifier limits are checked per group and a group's first
 * free-modifiers-count units cost nothing, but in a combo part. A promotion
 * then takes its discount, delivery adds the concept's charge, and VAT is the inclusive share.
 */
final class Pricing {
    final JsonArray lines = new JsonArray();
    double subtotal;
    double discount;
    double deliveryCharge;
    double vat;
    double total;
    JsonObject promotion;

    private final Data data;
    private final String storeId;
    private final String lang;

    private Pricing(Data data, String storeId, String lang) {
        this.data = data;
        this.storeId = storeId;
        this.lang = lang;
    }

    static Pricing of(Data data, String storeId, String orderType, JsonArray items, JsonObject promotion, String lang) {
        Pricing p = new Pricing(data, storeId, lang);
        if (items == null || items.isEmpty()) {
            throw ApiError.invalid("The cart is empty");
        }
        for (JsonElement line : items) {
            p.lines.add(p.line(new Fields(line.isJsonObject() ? line.getAsJsonObject() : single(line.getAsString()))));
        }
        int decimals = data.decimals();
        JsonObject concept = data.concept();
        p.subtotal = Json.money(p.subtotal, decimals);
        if (promotion != null) {
            p.promotion = promotion;
            p.discount = Json.money(discount(promotion, p.subtotal, p.lines), decimals);
        }
        p.deliveryCharge = "deliver".equals(orderType) ? Json.num(concept, "delivery-charge") : 0;
        p.total = Json.money(Math.max(0, p.subtotal - p.discount) + p.deliveryCharge, decimals);
        double rate = Json.num(concept, "vat-rate");
        p.vat = Json.money("inclusive".equals(Json.str(concept, "vat-type")) ? p.total * rate / (100 + rate) : p.total * rate / 100, decimals);
        if (!"inclusive".equals(Json.str(concept, "vat-type"))) {
            p.total = Json.money(p.total + p.vat, decimals);
        }
        return p;
    }

    /** The discount a promotion gives on a priced cart, or an error saying why it does not apply. */
    static double discount(JsonObject promotion, double subtotal, JsonArray lines) {
        if (subtotal < Json.num(promotion, "minimum-order-amount")) {
            throw ApiError.invalid("The promotion needs an order of at least " + Json.num(promotion, "minimum-order-amount"));
        }
        List<String> needed = Json.strings(promotion, "item-ids");
        if (!needed.isEmpty()) {
            boolean found = false;
            for (JsonElement line : lines) {
                found |= needed.contains(Json.str(line.getAsJsonObject(), "item-id"));
            }
            if (!found) {
                throw ApiError.invalid("The promotion needs one of the items " + needed + " in the cart");
            }
        }
        double amount = Json.num(promotion, "discount");
        if ("percentage".equals(Json.str(promotion, "discount-type"))) {
            double value = subtotal * amount / 100;
            double cap = Json.num(promotion, "maximum-discount");
            return cap > 0 ? Math.min(cap, value) : value;
        }
        return Math.min(amount, subtotal);
    }

    private JsonObject line(Fields f) {
        String itemId = f.required("item-id", "item", "menu-item-id", "id");
        JsonObject item = available(itemId);
        double quantity = f.dbl("quantity") == null ? 1 : f.dbl("quantity");
        if (quantity < 1 || quantity != Math.floor(quantity)) {
            throw ApiError.invalid("Quantity of item " + itemId + " must be a whole number of at least 1");
        }
        JsonObject out = new JsonObject();
        out.addProperty("item-id", itemId);
        out.addProperty("name", Json.text(item.get("name"), lang));
        out.add("translated-name", Json.fullMap(item.get("name")));
        out.addProperty("image-uri", Json.str(item, "image"));
        out.addProperty("quantity", (int) quantity);
        double unit;
        if (item.has("combo")) {
            unit = combo(item, f, out);
        } else {
            unit = Resources.priceAt(item, storeId);
            JsonArray modifiers = new JsonArray();
            unit += modifiers(item, f.get("modifiers"), modifiers, false);
            out.add("modifiers", modifiers);
            unit += ingredients(item, Json.strings(f.raw, "ingredients"), out);
        }
        if (f.str("notes") != null) {
            out.addProperty("notes", f.str("notes"));
        }
        unit = Json.money(unit, data.decimals());
        out.addProperty("unit-price", unit);
        out.addProperty("price", Json.money(unit * quantity, data.decimals()));
        subtotal += unit * quantity;
        return out;
    }

    private JsonObject available(String itemId) {
        JsonObject item = Data.need(data.items, itemId, "Item");
        JsonObject category = data.categories.get(Json.str(item, "category-id"));
        if (!Json.bool(item, "enabled") || !Json.bool(category, "enabled")) {
            throw ApiError.invalid("Item " + itemId + " is not available");
        }
        if (storeId != null && (Json.strings(item, "out-of-stock-locations").contains(storeId)
                || Json.strings(category, "excluded-locations").contains(storeId))) {
            throw ApiError.invalid("Item " + itemId + " is not available at location " + storeId);
        }
        return item;
    }

    /**
     * Adds the chosen modifiers to out and answers their cost. A line sent with no modifiers is the
     * item as it is (a list's Add to Bag): nothing is added and no group's limits apply. A combo
     * part's modifiers each cost price x quantity, as the item screen prices them: no free ones,
     * and a size is added to the part's price rather than taking its place.
     */
    private double modifiers(JsonObject item, JsonElement posted, JsonArray out, boolean part) {
        if (posted == null || !posted.isJsonArray() || posted.getAsJsonArray().isEmpty()) {
            return 0;
        }
        Map<String, List<String[]>> byGroup = new LinkedHashMap<>();
        List<String> groupIds = Json.strings(item, "modifier-groups");
        for (String groupId : groupIds) {
            byGroup.put(groupId, new ArrayList<>());
        }
        for (JsonElement m : posted.getAsJsonArray()) {
            Fields mf = new Fields(m.isJsonObject() ? m.getAsJsonObject() : single(m.getAsString()));
            String modId = mf.required("modifier-id", "modifier", "id");
            double qty = mf.dbl("quantity") == null ? 1 : mf.dbl("quantity");
            String group = null;
            for (String groupId : groupIds) {
                if (Json.strings(data.modifierGroups.get(groupId), "modifiers").contains(modId)) {
                    group = groupId;
                }
            }
            if (group == null) {
                throw ApiError.invalid("Modifier " + modId + " is not offered with item " + Json.str(item, "id"));
            }
            if (qty > 0) {
                byGroup.get(group).add(new String[]{modId, String.valueOf((int) qty)});
            }
        }
        double cost = 0;
        for (Map.Entry<String, List<String[]>> entry : byGroup.entrySet()) {
            JsonObject group = data.modifierGroups.get(entry.getKey());
            List<String[]> chosen = entry.getValue();
            int units = 0;
            for (String[] c : chosen) {
                units += Integer.parseInt(c[1]);
            }
            String groupName = Json.text(group.get("name"), lang);
            if (units < Json.num(group, "minimum")) {
                throw ApiError.invalid("Choose at least " + (int) Json.num(group, "minimum") + " of " + groupName);
            }
            if (units > Json.num(group, "maximum")) {
                throw ApiError.invalid("Choose at most " + (int) Json.num(group, "maximum") + " of " + groupName);
            }
            int free = part ? 0 : (int) Json.num(group, "free-modifiers-count");
            for (String[] c : chosen) {
                JsonObject modifier = data.modifiers.get(c[0]);
                if (storeId != null && Json.strings(modifier, "excluded-locations").contains(storeId)) {
                    throw ApiError.invalid("Modifier " + c[0] + " is not available at location " + storeId);
                }
                int qty = Integer.parseInt(c[1]);
                int paid = Math.max(0, qty - free);
                free = Math.max(0, free - qty);
                double price = Json.num(modifier, "price") * paid;
                // an item's size is its whole price in that size: it takes the place of the item's price
                cost += !part && "sizes".equals(Json.str(group, "type")) ? price - Resources.priceAt(item, storeId) * paid : price;
                JsonObject m = new JsonObject();
                m.addProperty("modifier-id", c[0]);
                m.addProperty("modifier-group-id", entry.getKey());
                m.addProperty("name", Json.text(modifier.get("name"), lang));
                m.add("translated-name", Json.fullMap(modifier.get("name")));
                m.addProperty("quantity", qty);
                m.addProperty("unit-price", Json.num(modifier, "price"));
                m.addProperty("price", price);
                out.add(m);
            }
        }
        return cost;
    }

    /** Adds the chosen ingredients of the item to out and answers their cost (each one's price). */
    private double ingredients(JsonObject item, List<String> chosen, JsonObject out) {
        JsonArray ingredients = new JsonArray();
        double cost = 0;
        for (String id : chosen) {
            if (!Json.strings(item, "ingredients").contains(id)) {
                throw ApiError.invalid("Ingredient " + id + " is not part of item " + Json.str(item, "id"));
            }
            JsonObject ingredient = data.ingredients.get(id);
            JsonObject i = new JsonObject();
            i.addProperty("ingredient-id", id);
            i.addProperty("name", Json.text(ingredient.get("name"), lang));
            i.addProperty("price", Json.num(ingredient, "price"));
            ingredients.add(i);
            cost += Json.num(ingredient, "price");
        }
        out.add("ingredients", ingredients);
        return cost;
    }

    private static JsonObject single(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    /** A combo line: the option's price plus each component choice's extra and modifiers. */
    private double combo(JsonObject item, Fields f, JsonObject out) {
        List<JsonObject> options = Json.objects(item, "combo");
        String optionId = f.str("combo-id", "combo");
        JsonObject option = options.get(0);
        for (JsonObject o : options) {
            if (Json.str(o, "id").equals(optionId)) {
                option = o;
            }
        }
        if (optionId != null && !Json.str(option, "id").equals(optionId)) {
            throw ApiError.invalid("Combo option " + optionId + " is not offered with item " + Json.str(item, "id"));
        }
        Map<String, JsonObject> picks = new LinkedHashMap<>();
        for (JsonObject posted : Json.objects(f.raw, "components")) {
            picks.put(new Fields(posted).required("component-id", "component", "id"), posted);
        }
        double unit = Json.num(option, "price");
        JsonArray components = new JsonArray();
        for (JsonObject component : Json.objects(option, "components")) {
            JsonObject posted = picks.remove(Json.str(component, "id"));
            List<JsonObject> choices = Json.objects(component, "items");
            String chosenId = posted == null ? Json.str(choices.get(0), "id") : new Fields(posted).required("item-id", "item");
            JsonObject choice = null;
            for (JsonObject c : choices) {
                if (Json.str(c, "id").equals(chosenId)) {
                    choice = c;
                }
            }
            if (choice == null) {
                throw ApiError.invalid("Item " + chosenId + " is not a choice for " + Json.str(component, "id"));
            }
            JsonObject chosenItem = available(chosenId);
            JsonArray modifiers = new JsonArray();
            double extra = Json.num(choice, "price") + modifiers(chosenItem, posted == null ? null : new Fields(posted).get("modifiers"), modifiers, true);
            unit += extra;
            JsonObject c = new JsonObject();
            c.addProperty("component-id", Json.str(component, "id"));
            c.addProperty("item-id", chosenId);
            c.addProperty("name", Json.text(chosenItem.get("name"), lang));
            c.addProperty("price", extra);
            c.add("modifiers", modifiers);
            components.add(c);
        }
        if (!picks.isEmpty()) {
            throw ApiError.invalid("Unknown combo components " + picks.keySet());
        }
        out.addProperty("combo-id", Json.str(option, "id"));
        out.addProperty("combo-name", Json.text(option.get("name"), lang));
        out.add("components", components);
        return unit;
    }

    /** The totals as attributes. */
    void addTotals(JsonObject attrs) {
        attrs.add("items", lines.deepCopy());
        attrs.addProperty("subtotal", subtotal);
        attrs.addProperty("discount", discount);
        attrs.addProperty("delivery-charge", deliveryCharge);
        attrs.addProperty("vat-amount", vat);
        attrs.addProperty("total", total);
        attrs.addProperty("promotion-id", promotion == null ? null : Json.str(promotion, "id"));
    }
}
