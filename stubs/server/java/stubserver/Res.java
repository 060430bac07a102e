// Part of the stand-in for the app's REST backend (stubs/server): one JSON:API resource.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** A resource with its attributes and lazily built related resources (followed by "include"). */
final class Res {
    final String type;
    final String id;
    final JsonObject attributes;
    final Map<String, Supplier<List<Res>>> relations = new LinkedHashMap<>();
    /** Relations answered as a single object rather than a list. */
    final java.util.Set<String> toOne = new java.util.HashSet<>();

    Res(String type, String id, JsonObject attributes) {
        this.type = type;
        this.id = id;
        this.attributes = attributes;
    }

    Res many(String name, Supplier<List<Res>> related) {
        relations.put(name, related);
        return this;
    }

    Res one(String name, Supplier<Res> related) {
        relations.put(name, () -> {
            Res r = related.get();
            return r == null ? List.of() : List.of(r);
        });
        toOne.add(name);
        return this;
    }

    /** The related resources whose relation name matches an include segment ("modifierGroups" = "modifier-groups"). */
    List<Res> follow(String segment) {
        String wanted = norm(segment);
        for (Map.Entry<String, Supplier<List<Res>>> relation : relations.entrySet()) {
            if (norm(relation.getKey()).equals(wanted)) {
                return relation.getValue().get();
            }
        }
        return List.of();
    }

    private static String norm(String name) {
        String n = name.toLowerCase().replace("-", "").replace("_", "");
        return n.endsWith("s") ? n.substring(0, n.length() - 1) : n;
    }

    JsonObject ref() {
        JsonObject ref = new JsonObject();
        ref.addProperty("type", type);
        ref.addProperty("id", id);
        return ref;
    }

    JsonObject toJson() {
        JsonObject out = ref();
        out.add("attributes", attributes);
        if (!relations.isEmpty()) {
            JsonObject rels = new JsonObject();
            for (Map.Entry<String, Supplier<List<Res>>> relation : relations.entrySet()) {
                JsonObject rel = new JsonObject();
                List<Res> related = relation.getValue().get();
                if (toOne.contains(relation.getKey())) {
                    rel.add("data", related.isEmpty() ? com.google.gson.JsonNull.INSTANCE : related.get(0).ref());
                } else {
                    JsonArray refs = new JsonArray();
                    related.forEach(r -> refs.add(r.ref()));
                    rel.add("data", refs);
                }
                rels.add(relation.getKey(), rel);
            }
            out.add("relationships", rels);
        }
        return out;
    }
}
