// Part of the stand-in for the app's REST backend (stubs/server): customers and what they keep.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Login, guests, profile, addresses, cars and favourite items; all but login need the customer's token. */
final class CustomerApi {
    private static final String[] PROFILE = {"first-name", "last-name", "email", "mobile", "language"};
    private static final String[] ADDRESS = {"name", "line1", "line2", "city", "area", "building", "instructions", "type", "telephone"};

    interface Builder {
        Res build(Data data, Call c, JsonObject record);
    }

    interface Setter {
        void set(Data data, Fields f, JsonObject record);
    }

    private CustomerApi() {
    }

    static void register(Routes r, Data data) {
        r.post("login", c -> login(data, c));
        r.post("login/guest", c -> createCustomer(data, c, true));
        r.create("customers", c -> createCustomer(data, c, false));
        r.get("customers/{id}", c -> JsonApi.one(c, customer(data, c, c.requireCustomer(c.param("id")))));
        r.patch("customers/{id}", c -> updateCustomer(data, c));
        owned(r, data, "addresses", data.addresses, CustomerApi::setAddress, CustomerApi::address);
        owned(r, data, "cars", data.cars, CustomerApi::setCar, CustomerApi::car);

        r.get("customers/{id}/favorites/items", c -> list(data, c, data.favorites, CustomerApi::favorite));
        r.create("customers/{id}/favorites/items", c -> {
            c.requireCustomer(c.param("id"));
            String itemId = c.fields().required("item-id", "item", "menu-item-id", "id");
            Data.need(data.items, itemId, "Item");
            JsonObject fav = new JsonObject();
            synchronized (data) {
                for (JsonObject existing : data.owned(data.favorites, c.param("id"))) {
                    if (Json.str(existing, "item-id").equals(itemId)) {
                        throw ApiError.invalid("The item is already a favorite");
                    }
                }
                fav.addProperty("id", data.nextId());
                fav.addProperty("customer-id", c.param("id"));
                fav.addProperty("item-id", itemId);
                fav.addProperty("created-at", Data.now());
                data.favorites.put(Json.str(fav, "id"), fav);
            }
            return JsonApi.one(c, favorite(data, c, fav));
        });
        // The app sends either the favourite's id or the item's id in the path; filter[item] removes by item.
        r.delete("customers/{id}/favorites/items/{fav}", c -> removeFavorites(data, c, List.of(c.param("fav")), true));
        r.delete("customers/{id}/favorites/items", c -> removeFavorites(data, c, c.qList("filter[item]"), false));
        r.get("customers/{id}/coupons", c -> {
            c.requireCustomer(c.param("id"));
            return OrderApi.digitalCoupons(data, c);
        });
    }

    /** List, create, read, change and delete routes for records a customer owns (addresses, cars). */
    private static void owned(Routes r, Data data, String name, Map<String, JsonObject> table, Setter setter, Builder builder) {
        String base = "customers/{id}/" + name;
        r.get(base, c -> list(data, c, table, builder));
        r.create(base, c -> {
            c.requireCustomer(c.param("id"));
            JsonObject rec = new JsonObject();
            synchronized (data) {
                rec.addProperty("customer-id", c.param("id"));
                setter.set(data, c.fields(), rec);
                rec.addProperty("id", data.nextId());
                table.put(Json.str(rec, "id"), rec);
            }
            return JsonApi.one(c, builder.build(data, c, rec));
        });
        r.get(base + "/{rec}", c -> JsonApi.one(c, builder.build(data, c, record(data, c, table))));
        r.patch(base + "/{rec}", c -> {
            JsonObject rec = record(data, c, table);
            synchronized (data) {
                setter.set(data, c.fields(), rec);
            }
            return JsonApi.one(c, builder.build(data, c, rec));
        });
        r.delete(base + "/{rec}", c -> {
            JsonObject rec = record(data, c, table);
            synchronized (data) {
                table.remove(Json.str(rec, "id"));
            }
            return JsonApi.message("Deleted " + name + " " + Json.str(rec, "id"));
        });
    }

    private static JsonObject list(Data data, Call c, Map<String, JsonObject> table, Builder builder) {
        c.requireCustomer(c.param("id"));
        List<Res> out = new ArrayList<>();
        for (JsonObject rec : data.owned(table, c.param("id"))) {
            out.add(builder.build(data, c, rec));
        }
        return JsonApi.page(c, out);
    }

    private static JsonObject record(Data data, Call c, Map<String, JsonObject> table) {
        c.requireCustomer(c.param("id"));
        JsonObject rec;
        synchronized (data) {
            rec = table.get(c.param("rec"));
        }
        if (rec == null || !Json.str(rec, "customer-id").equals(c.param("id"))) {
            throw ApiError.notFound("Record " + c.param("rec"));
        }
        return rec;
    }

    // ---- customers ----

    static JsonObject find(Data data, String who) {
        String key = who.trim().toLowerCase(Locale.ROOT);
        synchronized (data) {
            for (JsonObject customer : data.customers.values()) {
                if (key.equals(Json.str(customer, "username").toLowerCase(Locale.ROOT))
                        || key.equals(Json.str(customer, "email").toLowerCase(Locale.ROOT)) || key.equals(Json.str(customer, "mobile"))) {
                    return customer;
                }
            }
        }
        return null;
    }

    private static JsonObject login(Data data, Call c) {
        Fields f = c.fields();
        JsonObject customer = find(data, f.required("username", "email", "mobile"));
        if (customer == null || !Json.str(customer, "password").equals(f.required("password"))) {
            throw new ApiError(401, "Unauthorized", "Wrong username or password");
        }
        return withToken(data, c, customer);
    }

    /**
     * Registers a customer by e-mail, or by mobile number when no e-mail comes; or a guest when
     * asked so or when no password comes with the body.
     */
    private static JsonObject createCustomer(Data data, Call c, boolean guest) {
        Fields f = c.fields();
        String password = f.str("password");
        boolean isGuest = guest || "guest".equalsIgnoreCase(f.str("account-type", "type")) || password == null;
        String email = f.str("email", "username");
        String mobile = f.str("mobile");
        JsonObject customer = new JsonObject();
        synchronized (data) {
            if (!isGuest && (email == null ? mobile == null || mobile.isBlank() : !email.contains("@"))) {
                throw ApiError.invalid("A valid email is required");
            }
            if (!isGuest && find(data, email == null ? mobile : email) != null) {
                throw ApiError.invalid(email == null ? "This mobile number is already registered" : "This email is already registered");
            }
            customer.addProperty("id", data.nextId());
            copy(f, customer, PROFILE);
            customer.addProperty("email", email == null ? "" : email);
            customer.addProperty("username", isGuest ? "" : email == null ? mobile : email);
            customer.addProperty("password", isGuest ? "" : password);
            customer.addProperty("account-type", isGuest ? "guest" : "registered");
            customer.addProperty("created-at", Data.now());
            data.customers.put(Json.str(customer, "id"), customer);
        }
        return withToken(data, c, customer);
    }

    /** The customer with a new token, in "attributes.token" and "meta.token". */
    private static JsonObject withToken(Data data, Call c, JsonObject customer) {
        String token = data.issueToken(Json.str(customer, "id"));
        Res res = customer(data, c, customer);
        res.attributes.addProperty("token", token);
        JsonObject doc = JsonApi.one(c, res);
        JsonObject meta = new JsonObject();
        meta.addProperty("token", token);
        meta.addProperty("token-type", "Bearer");
        doc.add("meta", meta);
        return doc;
    }

    /** Profile fields; a new password needs old-password when the customer has one. */
    private static JsonObject updateCustomer(Data data, Call c) {
        JsonObject me = c.requireCustomer(c.param("id"));
        Fields f = c.fields();
        synchronized (data) {
            String newPassword = f.str("new-password", "password");
            if (newPassword != null) {
                String old = f.str("old-password", "current-password");
                if (!Json.str(me, "password").isEmpty() && !Json.str(me, "password").equals(old)) {
                    throw ApiError.invalid("The current password is wrong");
                }
                me.addProperty("password", newPassword);
            }
            copy(f, me, PROFILE);
        }
        return JsonApi.one(c, customer(data, c, me));
    }

    static Res customer(Data data, Call c, JsonObject customer) {
        JsonObject attrs = customer.deepCopy();
        attrs.remove("password");
        attrs.remove("id");
        String name = (Json.str(customer, "first-name") + " " + Json.str(customer, "last-name")).trim();
        // a customer who registered with no name goes by their username
        attrs.addProperty("name", name.isEmpty() ? Json.str(customer, "username") : name);
        return new Res("customer", Json.str(customer, "id"), attrs);
    }

    private static void copy(Fields f, JsonObject target, String[] keys) {
        for (String key : keys) {
            JsonElement value = f.get(key);
            if (value != null) {
                target.add(key, value.deepCopy());
            }
        }
    }

    // ---- addresses, cars, favourites ----

    private static void setAddress(Data data, Fields f, JsonObject a) {
        copy(f, a, ADDRESS);
        Double lat = f.dbl("lat") != null ? f.dbl("lat") : f.dbl("latitude");
        Double lng = f.dbl("lng") != null ? f.dbl("lng") : f.dbl("long") != null ? f.dbl("long") : f.dbl("longitude");
        if (lat != null && lng != null) {
            a.addProperty("lat", lat);
            a.addProperty("lng", lng);
        } else if (!a.has("lat")) {
            throw ApiError.invalid("An address needs lat and lng");
        }
    }

    static Res address(Data data, Call c, JsonObject a) {
        JsonObject attrs = a.deepCopy();
        attrs.remove("id");
        List<String> parts = new ArrayList<>();
        for (String key : new String[]{"line1", "line2", "area", "city"}) {
            if (!Json.str(a, key).isBlank()) {
                parts.add(Json.str(a, key));
            }
        }
        attrs.addProperty("line", String.join(", ", parts));
        attrs.addProperty("long", Json.num(a, "lng"));
        return new Res("address", Json.str(a, "id"), attrs);
    }

    /** A car names a known maker (car-maker-id) or another one (car-maker-name), a colour and maybe a plate. */
    private static void setCar(Data data, Fields f, JsonObject car) {
        String makerId = f.str("car-maker-id", "maker-id", "car-maker");
        String makerName = f.str("car-maker-name");
        if (makerId != null) {
            Data.need(data.carMakers, makerId, "Car maker");
            car.addProperty("car-maker-id", makerId);
            car.remove("car-maker-name");
        } else if (makerName != null) {
            car.remove("car-maker-id");
            car.addProperty("car-maker-name", makerName);
        } else if (!car.has("car-maker-id") && !car.has("car-maker-name")) {
            throw ApiError.invalid("A car needs car-maker-id or car-maker-name");
        }
        String color = f.str("color", "colour");
        if (color == null && !car.has("color")) {
            throw ApiError.invalid("A car needs a color");
        }
        if (color != null) {
            car.addProperty("color", color);
        }
        car.addProperty("plate-number", f.str("plate-number") != null ? f.str("plate-number") : Json.str(car, "plate-number"));
    }

    static Res car(Data data, Call c, JsonObject car) {
        JsonObject attrs = car.deepCopy();
        attrs.remove("id");
        JsonObject maker = data.carMakers.get(Json.str(car, "car-maker-id"));
        if (maker != null) {
            attrs.addProperty("car-maker-name", Json.text(maker.get("name"), c.lang));
        }
        attrs.addProperty("car-maker-image-uri", maker == null ? "" : Json.str(maker, "image-uri"));
        return new Res("customer-car", Json.str(car, "id"), attrs);
    }

    static Res favorite(Data data, Call c, JsonObject fav) {
        JsonObject item = data.items.get(Json.str(fav, "item-id"));
        JsonObject attrs = new JsonObject();
        attrs.addProperty("item-id", Json.str(fav, "item-id"));
        attrs.addProperty("category-id", Json.str(item, "category-id"));
        attrs.addProperty("name", Json.text(item.get("name"), c.lang));
        attrs.add("translated-name", Json.fullMap(item.get("name")));
        attrs.addProperty("image-uri", Json.str(item, "image"));
        attrs.addProperty("price", Json.num(item, "price"));
        attrs.addProperty("created-at", Json.str(fav, "created-at"));
        return new Res("favorite-item", Json.str(fav, "id"), attrs).one("item", () -> new Resources(data, c).item(item));
    }

    private static JsonObject removeFavorites(Data data, Call c, List<String> ids, boolean mustExist) {
        c.requireCustomer(c.param("id"));
        boolean removed;
        synchronized (data) {
            removed = data.favorites.values().removeIf(f -> Json.str(f, "customer-id").equals(c.param("id"))
                    && (ids.isEmpty() || ids.contains(Json.str(f, "id")) || ids.contains(Json.str(f, "item-id"))));
        }
        if (mustExist && !removed) {
            throw ApiError.notFound("Favorite " + ids.get(0));
        }
        return JsonApi.message("Favorites removed");
    }
}
