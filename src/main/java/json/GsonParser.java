package json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

import sdk.base.lib.external.json.annotations.JsonKey;

/**
 * The SDK's Gson: a field marked with JsonKey is read from and written to the key it names.
 * Malformed JSON throws, as plain Gson does; callers catch it.
 */
public class GsonParser {

    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(new JsonKeyNaming()).create();

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    static class JsonKeyNaming implements FieldNamingStrategy {
        @Override
        public String translateName(Field field) {
            JsonKey key = field.getAnnotation(JsonKey.class);
            return key != null ? key.value() : field.getName();
        }
    }
}
