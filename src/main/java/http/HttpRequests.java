package http;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET and POST calls to a full URL with the user's token ("Authorization: Bearer <token>").
 * The callback runs on OkHttp's thread: onSuccess with the HTTP status, the body's "message" and
 * the body when the status is 2xx and the body's "code" (if any) is 200; onError with the status
 * (or the body's code) and a message otherwise.
 */
public class HttpRequests {
    private static final OkHttpClient client = new OkHttpClient();

    public interface RequestCallback {
        void onSuccess(int statusCode, String message, String responseBody);

        void onError(int statusCode, String message);
    }

    public static void get(String url, String token, RequestCallback callback) {
        send(new Request.Builder().url(url).get(), token, callback);
    }

    public static void post(String url, String token, RequestCallback callback) {
        send(new Request.Builder().url(url).post(new FormBody.Builder().build()), token, callback);
    }

    private static void send(Request.Builder builder, String token, final RequestCallback callback) {
        if (token != null && !token.isEmpty()) {
            builder.header("Authorization", "Bearer " + token);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(-1, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                String message = response.message();
                int code = response.code();
                boolean ok = response.isSuccessful();
                try {
                    JSONObject json = new JSONObject(body);
                    message = json.optString("message", message);
                    if (json.has("code") && json.optInt("code") != 200) {
                        ok = false;
                        code = json.optInt("code", code);
                    }
                } catch (Exception notJson) {
                    // A body that is not a JSON object keeps the HTTP status and message.
                }
                if (ok) {
                    callback.onSuccess(code, message, body);
                } else {
                    callback.onError(code, message);
                }
            }
        });
    }
}
