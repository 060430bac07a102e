// Part of the stand-in for the app's REST backend (stubs/server): small Gson helpers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Reading data-file values and turning language maps into the caller's language. */
final class Json {
    private Json() {
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return false;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsInt() != 0 : Boolean.parseBoolean(p.getAsString());
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.getAsString());
            }
        }
        return out;
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonArray array(Iterable<String> values) {
        JsonArray out = new JsonArray();
        values.forEach(out::add);
        return out;
    }

    /** True for a language map such as {"en": "Burger", "ar": "برجر"}. */
    static boolean isLanguageMap(JsonElement e) {
        if (!e.isJsonObject() || !e.getAsJsonObject().has("en")) {
            return false;
        }
        for (String key : e.getAsJsonObject().keySet()) {
            if (!key.equals("en") && !key.equals("ar")) {
                return false;
            }
        }
        return true;
    }

    /** The text of a language map in the given language, English when that language is missing. */
    static String text(JsonElement map, String lang) {
        if (map == null || map.isJsonNull()) {
            return "";
        }
        if (!map.isJsonObject()) {
            return map.getAsString();
        }
        JsonObject o = map.getAsJsonObject();
        JsonElement value = o.has(lang) ? o.get(lang) : o.get("en");
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject map(String en, String ar) {
        JsonObject out = new JsonObject();
        out.addProperty("en", en);
        out.addProperty("ar", ar);
        return out;
    }

    /** A language map that has both languages, filling Arabic from English where the data file omits it. */
    static JsonObject fullMap(JsonElement map) {
        return map(text(map, "en"), text(map, "ar"));
    }

    /**
     * Copies an object for the given language: each language map "x" becomes the text "x" in that
     * language plus "translated-x" holding both languages, except keys listed in keepMaps, which
     * stay maps. Nested objects and arrays are handled the same way.
     */
    static JsonObject localize(JsonObject source, String lang, Set<String> keepMaps) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (isLanguageMap(value)) {
                if (keepMaps.contains(key)) {
                    out.add(key, fullMap(value));
                } else {
                    out.addProperty(key, text(value, lang));
                    out.add("translated-" + key, fullMap(value));
                }
            } else {
                out.add(key, localizeValue(value, lang, keepMaps));
            }
        }
        return out;
    }

    private static JsonElement localizeValue(JsonElement value, String lang, Set<String> keepMaps) {
        if (value.isJsonObject()) {
            return localize(value.getAsJsonObject(), lang, keepMaps);
        }
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : value.getAsJsonArray()) {
                out.add(localizeValue(item, lang, keepMaps));
            }
            return out;
        }
        return value == null ? JsonNull.INSTANCE : value.deepCopy();
    }

    /** Rounds money to the concept's decimal places. */
    static double money(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }
}
