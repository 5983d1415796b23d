package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads an object of a given class from JSON text.
 */
public class JsonUtil {

    private final Gson gson = new Gson();

    /**
     * Null for null or empty text, and for text that is not JSON of that shape.
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
