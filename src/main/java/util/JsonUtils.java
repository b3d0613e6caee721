package util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson conversions shared by the app.
 */
public class JsonUtils {
    public static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return GSON.toJson(object, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * The type of List&lt;type&gt;, for fromJson.
     */
    public static Type getListType(Class<?> type) {
        return TypeToken.getParameterized(List.class, type).getType();
    }

    /**
     * The string value of a top-level key of a JSON object; "" when the key is missing or the text
     * is not a JSON object.
     */
    public static String getString(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
