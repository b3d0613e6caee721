/*
 * Carries out a tapped "more" menu item according to its type string: a share dialog, a routed web
 * page, or an authenticated GET or POST whose reply ends in a toast. Request callbacks may run off
 * the main thread, so toasts go through showToastOnUiThread, which posts to the activity's UI
 * thread. Within handleMoreAction, stats are reported only after a successful request for the item
 * with id "6" (GET) or "3" (POST).
 */
package app.action;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import app.share2.ShareHelper;
import app.stats.EventStats;

import com.valrivel.lib_base.bean.MoreActionItem;

import http.HttpRequests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “更多”菜单项的点击处理
 */
public class MoreActionHandler {

    public static void showToast(final Activity activity, String tips) {
        showToastOnUiThread(activity, tips);
    }

    public static void reportItemStat(MoreActionItem item) {
        reportStat(item);
    }

    /**
     * 数据统计上报
     */
    public static void reportStat(MoreActionItem item) {
        // event_id is removed from the stat object before it is serialized, so it becomes the
        // event name and is left out of the payload; {"event_id":"e1","k":"v"} records ("e1",
        // "{"k":"v"}"). A missing id gives an empty event name, and a null stat object records
        // nothing.
        JSONObject statInfo = item.getStat();
        if (statInfo != null) {
            String event_id = statInfo.optString("event_id");
            statInfo.remove("event_id");
            EventStats.recordEvent(event_id, statInfo.toString());
        }
    }

    /**
     * 根据不同的类型处理显示 “更多” 数据项
     */
    public static void handleMoreAction(final MoreActionItem item, final Activity activity, String shareTitle, String shareContent, String user_token, int type) {
        // Unknown types do nothing; in the native case only the share URL is handled, and any
        // other native URL is ignored.
        switch (item.getType()) {
            case "native":
                // 事件处理，这里根据url做区分处理
                if (item.getUrl().equals("vcom://common/share/dialog")) {
                    JSONObject extra = item.getExtra();
                    // 0 shows the standard share dialog, 1 the white variant, and any other value
                    // shows nothing.
                    if (type == 0) {
                        ShareHelper.showShareDialog(activity, shareTitle, shareContent, extra);
                    } else if (type == 1) {
                        ShareHelper.showWhiteShareDialog(activity, shareTitle, shareContent, extra);
                    }
                }
                break;
            case "web":
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Web/common").withString("url", item.getUrl())
                        .withString("title", item.getTitle()).navigation();
                break;
            case "api-get":
                HttpRequests.get(item.getUrl(), user_token, new HttpRequests.RequestCallback() {
                    @Override
                    public void onSuccess(int statusCode, String message, String responseBody) {
                        // 我点赞
                        if (item.getId().equals("6")) {
                            // The reply's data field is a code: 1 shows a like-success toast, 2 an
                            // already-liked-today toast, and other values show no toast. The stat
                            // is reported whenever the body parses, whatever the code; a malformed
                            // body is only printed.
                            try {
                                JSONObject jobj = new JSONObject(responseBody);
                                int code = jobj.optInt("data");
                                if (code == 1) {
                                    showToast(activity, "点赞成功");
                                } else if (code == 2) {
                                    showToast(activity, "您今天已点过赞了");
                                }
                                reportItemStat(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast(activity, message);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        showToast(activity, message);
                    }
                });


                break;
            case "api-post":
                HttpRequests.post(item.getUrl(), user_token, new HttpRequests.RequestCallback() {
                    @Override
                    public void onSuccess(int statusCode, String message, String responseBody) {
                        if (item.getId().equals("3")) {
                            reportItemStat(item);
                        }
                        showToast(activity, message);
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        showToast(activity, message);
                    }
                });
                break;
            default:
                break;
        }
    }

    public static void showToastOnUiThread(final Activity activity, final String tips) {
        // A null activity or empty text skips the toast; runOnUiThread lets callers on worker
        // threads, such as the request callbacks above, show it.
        if (activity != null && !TextUtils.isEmpty(tips)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
