// Part of the stand-in for the app's REST backend (stubs/server): JSON:API documents, paging and include.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Builds {"data", "included", "meta"} answers. */
final class JsonApi {
    static final int DEFAULT_PAGE_SIZE = 20;

    private JsonApi() {
    }

    /** A single resource, with the resources named by the "include" query. */
    static JsonObject one(Call call, Res resource) {
        JsonObject doc = new JsonObject();
        doc.add("data", resource.toJson());
        addIncluded(doc, call, List.of(resource));
        return doc;
    }

    /** One page of a list: "page" (or page[number]) and "size" (or page[size]) pick it. */
    static JsonObject page(Call call, List<Res> all) {
        return page(call, all, DEFAULT_PAGE_SIZE);
    }

    static JsonObject page(Call call, List<Res> all, int defaultSize) {
        int size = intQuery(call, defaultSize, "size", "page[size]", "per-page", "limit");
        int current = intQuery(call, 1, "page", "page[number]");
        size = Math.max(1, size);
        int totalPages = Math.max(1, (all.size() + size - 1) / size);
        current = Math.max(1, current);
        int from = Math.min(all.size(), (current - 1) * size);
        List<Res> slice = all.subList(from, Math.min(all.size(), from + size));
        JsonObject doc = new JsonObject();
        JsonArray data = new JsonArray();
        slice.forEach(r -> data.add(r.toJson()));
        doc.add("data", data);
        addIncluded(doc, call, slice);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", all.size());
        pagination.addProperty("count", slice.size());
        pagination.addProperty("per-page", size);
        pagination.addProperty("current-page", current);
        pagination.addProperty("total-pages", totalPages);
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        doc.add("meta", meta);
        return doc;
    }

    private static int intQuery(Call call, int fallback, String... names) {
        for (String name : names) {
            String value = call.q(name);
            if (value != null) {
                try {
                    return Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    throw ApiError.invalid("Query " + name + " must be a whole number");
                }
            }
        }
        return fallback;
    }

    /** Follows each dotted include path ("modifierGroups.modifiers") from the primary resources. */
    static void addIncluded(JsonObject doc, Call call, List<Res> primary) {
        List<String> paths = call.qList("include");
        if (paths.isEmpty()) {
            return;
        }
        Map<String, Res> included = new LinkedHashMap<>();
        for (String path : paths) {
            List<Res> level = primary;
            for (String segment : path.split("\\.")) {
                List<Res> next = new ArrayList<>();
                for (Res r : level) {
                    for (Res related : r.follow(segment)) {
                        included.putIfAbsent(related.type + "/" + related.id, related);
                        next.add(related);
                    }
                }
                level = next;
            }
        }
        for (Res r : primary) {
            included.remove(r.type + "/" + r.id);
        }
        JsonArray array = new JsonArray();
        included.values().forEach(r -> array.add(r.toJson()));
        doc.add("included", array);
    }

    /** An error document; "error" repeats the first entry, as the app's callbacks read error.detail. */
    static JsonObject error(int status, String title, String detail) {
        JsonObject entry = new JsonObject();
        entry.addProperty("status", String.valueOf(status));
        entry.addProperty("title", title);
        if (detail != null) {
            entry.addProperty("detail", detail);
        }
        JsonObject doc = new JsonObject();
        JsonArray errors = new JsonArray();
        errors.add(entry);
        doc.add("errors", errors);
        if (detail != null) {
            doc.add("error", entry.deepCopy());
        }
        return doc;
    }

    /** A plain confirmation for calls that change state but return no resource. */
    static JsonObject message(String text) {
        JsonObject meta = new JsonObject();
        meta.addProperty("message", text);
        JsonObject doc = new JsonObject();
        doc.add("meta", meta);
        return doc;
    }
}
