/*
 * Turns error details into JSON strings and hands them to the crash SDK's custom log, tagged with
 * a type code. General errors go through reportError or reportErrorAsync, which defer the log call
 * through a Handler. Network errors are built and logged at once under CUSTOM_LOG_CODE. Both JSON
 * builders leave out userId when it is null or empty, and they return an empty string if building
 * the JSON fails.
 */
package app.push3;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.umcrash.UMCrash;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashReporter {

    public static class ReportType {
        public static final int CUSTOM_LOG_CODE = 1001;
    }

    public static void reportError(String errorMsg, int type) {
        reportErrorAsync(errorMsg, type, "");
    }

    public static void reportErrorAsync(final String errorMsg, final int type, final String userId) {
        // The no-argument Handler binds to the calling thread's Looper, so the caller must run on
        // a thread that has one, such as the main thread; the log call then runs later on that
        // same thread.
        Handler handler = new Handler();

        handler.post(new Runnable() {

            @Override
            public void run() {
                // The type is sent twice: as the errortType field inside the JSON and as the log's
                // type string, e.g. type 1001 yields "1001" in both places.
                UMCrash.generateCustomLog(buildErrorMessage(errorMsg, String.valueOf(type), userId), String.valueOf(type));
            }
        });
    }

    public static void reportNetworkError(int httpStatusCode, String url) {
        // An empty userId is passed, so the JSON built here never carries a userId field.
        String message = buildNetworkErrorJson(httpStatusCode, url, "");

        Log.d("umeng::report message::", message);
        UMCrash.generateCustomLog(message, String.valueOf(ReportType.CUSTOM_LOG_CODE));
    }

    public static String buildNetworkErrorJson(int errorCode, String requestUrl, String userId) {
        JSONObject jsonObject = new JSONObject();

        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put("userId", userId);
            }
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("requestUrl", requestUrl);
            jsonObject.put("typeName", "网络请求错误");

            return jsonObject.toString();

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return "";
    }


    public static String buildErrorJson(String errorMsg, String errortType, String userId) {
        JSONObject jsonObject = new JSONObject();

        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put("userId", userId);
            }
            jsonObject.put("errortType", errortType);
            jsonObject.put("errorMsg", errorMsg);

            return jsonObject.toString();

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return "";
    }

    public static String buildErrorMessage(String errorMsg, String errortType, String userId) {
        return buildErrorJson(errorMsg, errortType, userId);
    }
}
