package rx.error;

import com.google.gson.JsonParseException;
import com.valrivel.common.network.error.CostomBizException;
import com.valrivel.common.network.error.ResponseThrowable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Turns any error of a network call into a ResponseThrowable with a code and a message for the
 * user. HTTP errors keep their status as the code; a JSON error body's "code" and "message" become
 * errorCode and message.
 */
public class ErrorConverter {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;
    public static final int BUSINESS_ERROR = 1004;

    public static ResponseThrowable convert(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        ResponseThrowable result;
        if (e instanceof CostomBizException) {
            String code = ((CostomBizException) e).code;
            // A numeric business code (e.g. 5002) is kept as the code, as ResponseErrorHandler reads it.
            result = new ResponseThrowable(e, code != null && code.matches("\\d{1,9}") ? Integer.parseInt(code) : BUSINESS_ERROR);
            result.errorCode = code;
            result.message = e.getMessage();
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            result = new ResponseThrowable(e, httpException.code());
            result.message = "网络错误" + httpException.code();
            readErrorBody(httpException, result);
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            result = new ResponseThrowable(e, PARSE_ERROR);
            result.message = "数据解析错误";
        } else if (e instanceof SocketTimeoutException) {
            result = new ResponseThrowable(e, TIMEOUT_ERROR);
            result.message = "网络连接超时";
        } else if (e instanceof IOException) {
            result = new ResponseThrowable(e, NETWORK_ERROR);
            result.message = "网络连接失败";
        } else {
            result = new ResponseThrowable(e, UNKNOWN);
            result.message = e.getMessage();
        }
        return result;
    }

    private static void readErrorBody(HttpException e, ResponseThrowable result) {
        try {
            ResponseBody body = e.response() == null ? null : e.response().errorBody();
            if (body == null) {
                return;
            }
            JSONObject json = new JSONObject(body.string());
            if (json.has("code")) {
                result.errorCode = json.optString("code");
            }
            if (json.optString("message").length() > 0) {
                result.message = json.optString("message");
            }
        } catch (IOException | JSONException ignored) {
            // Not a JSON body: the status message stays.
        }
    }
}
