// Part of the stand-in for the app's REST backend (stubs/server): posted fields read by name.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A posted object whose keys are found whether the client wrote them kebab-, camel- or snake-case. */
final class Fields {
    final JsonObject raw;

    Fields(JsonObject raw) {
        this.raw = raw;
    }

    /** The value under a kebab-case name or its camelCase / snake_case spelling, or null. */
    JsonElement get(String kebab) {
        for (String key : new String[]{kebab, camel(kebab), kebab.replace('-', '_')}) {
            JsonElement value = raw.get(key);
            if (value != null && !value.isJsonNull()) {
                return value;
            }
        }
        return null;
    }

    /** The first present name among several, as text, or null. */
    String str(String... names) {
        for (String name : names) {
            JsonElement value = get(name);
            if (value != null) {
                return value.isJsonPrimitive() ? value.getAsString()
                        : value.isJsonObject() && value.getAsJsonObject().has("id") ? value.getAsJsonObject().get("id").getAsString()
                        : value.toString();
            }
        }
        return null;
    }

    String required(String... names) {
        String value = str(names);
        if (value == null || value.isBlank()) {
            throw ApiError.invalid("The field " + names[0] + " is required");
        }
        return value;
    }

    Double dbl(String name) {
        String value = str(name);
        try {
            return value == null || value.isBlank() ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            throw ApiError.invalid("The field " + name + " must be a number");
        }
    }

    static String camel(String kebab) {
        StringBuilder out = new StringBuilder();
        boolean upper = false;
        for (char c : kebab.toCharArray()) {
            if (c == '-') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }
}
