package app.session;

import net.renvotor.SerializableBase;

/**
 * Response wrapper: code ("200" on success), message and the payload in data.
 */
public class BaseResponse<T> extends SerializableBase {
    public String code;
    public String message;
    public T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
