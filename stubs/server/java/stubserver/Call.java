// Part of the stand-in for the app's REST backend (stubs/server): one request as handlers see it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Method, path parameters, query, headers and body of a request, with the caller's language and customer. */
final class Call {
    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    final String lang;
    final String token;
    final String appKey;
    private final String rawBody;
    private final Data data;

    Call(HttpExchange exchange, String path, Data data) throws IOException {
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = path;
        this.data = data;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                query.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        String language = exchange.getRequestHeaders().getFirst("Accept-Language");
        this.lang = language != null && language.trim().toLowerCase().startsWith("ar") ? "ar" : "en";
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        this.token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        this.appKey = exchange.getRequestHeaders().getFirst("Solo-App");
        this.rawBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String param(String name) {
        return params.get(name);
    }

    /** A query value, or null when absent or empty. */
    String q(String name) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    /** A comma-separated query value as a list (empty when absent). */
    List<String> qList(String name) {
        List<String> out = new ArrayList<>();
        String value = q(name);
        if (value != null) {
            for (String part : value.split(",")) {
                if (!part.isBlank()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    Double qDouble(String name) {
        String value = q(name);
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            throw ApiError.invalid("Query " + name + " must be a number");
        }
    }

    /** The posted JSON object (empty when there is no body). */
    JsonObject body() {
        if (rawBody.isBlank()) {
            return new JsonObject();
        }
        try {
            JsonElement parsed = JsonParser.parseString(rawBody);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "Bad Request", "The body is not valid JSON");
        }
    }

    /**
     * The fields of the posted body, accepted either flat or wrapped in JSON:API style
     * ({"data": {"attributes": {...}}}); kebab-case, camelCase and snake_case keys all read the same.
     */
    Fields fields() {
        JsonObject body = body();
        JsonObject source = body;
        if (body.has("data") && body.get("data").isJsonObject()) {
            source = body.getAsJsonObject("data");
            if (source.has("attributes") && source.get("attributes").isJsonObject()) {
                JsonObject merged = source.getAsJsonObject("attributes").deepCopy();
                if (source.has("relationships") && source.get("relationships").isJsonObject()) {
                    for (Map.Entry<String, JsonElement> rel : source.getAsJsonObject("relationships").entrySet()) {
                        JsonElement ref = rel.getValue().isJsonObject() ? rel.getValue().getAsJsonObject().get("data") : null;
                        if (ref != null && ref.isJsonObject() && ref.getAsJsonObject().has("id")) {
                            merged.add(rel.getKey(), ref.getAsJsonObject().get("id"));
                        }
                    }
                }
                source = merged;
            }
        }
        return new Fields(source);
    }

    /** The signed-in customer, or null when no valid token came with the request. */
    JsonObject customerOrNull() {
        return token == null ? null : data.customerForToken(token);
    }

    JsonObject requireCustomer() {
        JsonObject customer = customerOrNull();
        if (customer == null) {
            throw ApiError.unauthorized();
        }
        return customer;
    }

    /** The signed-in customer, who must be the one named in the path. */
    JsonObject requireCustomer(String customerId) {
        JsonObject customer = requireCustomer();
        if (!Json.str(customer, "id").equals(customerId)) {
            throw ApiError.forbidden();
        }
        return customer;
    }
}
