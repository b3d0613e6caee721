package app.session;

import com.valrivel.lib_base.bean.BaseUserResponse;

/**
 * Response wrapper: code ("200" on success), message and the payload in data.
 */
public class BaseResponse<T> extends BaseUserResponse<T> {
}
