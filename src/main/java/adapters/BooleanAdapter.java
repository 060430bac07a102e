package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a boolean that the backend may send as true/false, as a number (0 is false) or as a
 * string ("true", "1"); a null reads as the constructor's value (0 is false).
 */
public class BooleanAdapter extends TypeAdapter<Boolean> {
    private final boolean nullValue;

    public BooleanAdapter(int nullValue) {
        this.nullValue = nullValue != 0;
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return nullValue;
        } else if (token == JsonToken.NUMBER) {
            return in.nextDouble() != 0;
        } else if (token == JsonToken.STRING) {
            String text = in.nextString();
            return text.equalsIgnoreCase("true") || text.equals("1");
        }
        return in.nextBoolean();
    }
}
