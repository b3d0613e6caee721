/*
 * Reports usage events to a server whose base URL is set globally beforehand. reportUbiData builds
 * a JSON parameter object and posts it as a form together with a hash of the userName, ac and c
 * arguments. It parses the first element of the JSON array response into an UbiApiResult and emits
 * it. reportVideoPlay fills those arguments from video info. The request runs synchronously when
 * the Observable is subscribed, so the subscriber's scheduler decides the thread.
 */
package app.report;

import android.text.TextUtils;
import android.util.Log;

import app.common.Md5Utils2;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.OkHttpClient;

import io.reactivex.Observable;

import com.valrivel.lib_base.bean.UbiApiResult;
import com.valrivel.lib_base.bean.VideoExtraInfo;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UbiDataReporter {

    /**
     * Must be set before reportUbiData is called; otherwise that method returns null instead of an
     * Observable.
     */
    public static String baseUrl;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        UbiDataReporter.baseUrl = baseUrl;
    }

    public static Response executeRequest(final String url, final RequestBody body) {
        return executeSync(url, body);
    }

    public static Response executeSync(String url, RequestBody body) {
        // A new OkHttpClient is built for each request.
        Call call = new OkHttpClient().newCall(new Request.Builder().post(body).url(url).build());
        try {
            // Blocks the calling thread; an IOException returns null, which the caller treats as
            // no response.
            return call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Observable reportUbiData(final String userName, final String ut, final String ac, final String at, final String c, final String r, final int s, final String i, final int n) {
        // The URL is checked here at call time but is read again at subscribe time.
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        return Observable.create(new io.reactivex.ObservableOnSubscribe<UbiApiResult>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<UbiApiResult> emitter) throws Exception {
                String url = UbiDataReporter.getBaseUrl() + "/ub/interface/data_report.jsp";
                JSONObject params = new JSONObject();
                try {
                    params.put("a", userName);
                    params.put("ut", ut);
                    params.put("ac", ac);
                    params.put("ad", System.currentTimeMillis());
                    params.put("at", at);
                    params.put("c", c);

                    // When at is "u", n is sent as 1 whatever the argument says.
                    if (at.equals("u")) {
                        params.put("n", 1);
                    } else {
                        params.put("n", n);
                    }

                    // r and i are optional and are left out when empty or null.
                    if (!TextUtils.isEmpty(r)) {
                        params.put("r", r);
                    }

                    // An s of -1 is sent as 7; any other value passes through unchanged.
                    params.put("s", s == -1 ? 7 : s);

                    if (!TextUtils.isEmpty(i)) {
                        params.put("i", i);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The hash is sent as the random field; for example, userName "u1", ac "a" and c
                // "x" hash the string "u1ax".
                String md5 = Md5Utils2.md5(userName + ac + c);
                Log.d("BaseVideoActivity::", "md5Str::" + md5);

                // The form fields are p (the JSON params), random, and a Content-Type entry that
                // is added as a form field rather than a header.
                Response response = executeRequest(url, new okhttp3.FormBody.Builder()
                        .add("p", params.toString())
                        .add("random", md5)
                        .addEncoded("Content-Type", "application/x-www-form-urlencoded")
                        .build());

                // On a non-200 status or a parse error, nothing is emitted, but the stream still
                // completes.
                if (response != null && 200 == response.code()) {
                    try {
                        String json = response.body().string();
                        JSONArray jsonArray = new JSONArray(json);
                        // Only the first array element is used; ad is optional, while a missing
                        // result, info or count throws and drops the result.
                        JSONObject result = jsonArray.getJSONObject(0);
                        String ad = result.optString("ad");
                        String resultCode = result.getString("result");
                        String info = result.getString("info");
                        String count = result.getString("count");

                        UbiApiResult ubiApiResult = new UbiApiResult();
                        ubiApiResult.setResult(resultCode);
                        ubiApiResult.setCount(count);
                        ubiApiResult.setInfo(info);
                        ubiApiResult.setAd(ad);

                        emitter.onNext(ubiApiResult);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Closed on every path where a response exists, including failed parses.
                if (response != null) {
                    response.close();
                }

                emitter.onComplete();
            }
        });
    }

    public static Observable reportVideoPlay(VideoExtraInfo videoExtraInfo) {
        // Sends a video-study event: at is "u", so n is forced to 1, and c is fixed.
        return reportUbiData(videoExtraInfo.getUsername(),
                videoExtraInfo.getUtType(),
                videoExtraInfo.getAreaCode(),
                "u",
                "u_study_video",
                videoExtraInfo.getRelationId(),
                videoExtraInfo.getRelationSystem(),
                videoExtraInfo.getOtherInfo(),
                1);
    }
}
