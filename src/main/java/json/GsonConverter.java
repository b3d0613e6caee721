/*
 * Implements JsonConverter with one Gson instance kept for every call.
 */
package json;

import com.google.gson.Gson;

public class GsonConverter implements JsonConverter {
    public final Gson gson = new Gson();

    @Override
    public String toJson(Object value) {
        return gson.toJson(value);
    }

    @Override
    public <T> T fromJson(String json, Class<T> classOfT) {
        // For a null json string Gson returns null.
        return gson.fromJson(json, classOfT);
    }
}
