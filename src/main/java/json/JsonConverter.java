package json;

/**
 * Turns objects into JSON text and back (ipc.ObjectProcessor).
 */
public interface JsonConverter {

    String toJson(Object value);

    <T> T fromJson(String json, Class<T> classOfT);
}
