/*
 * Starts the web and video screens using a Bundle of extras supplied by the caller. openCommonWeb,
 * openH5Web and openVideoWeb copy the bundle into an Intent for their own activity, and
 * openCommonWeb also turns off the transition animation when the openNoAnim value is "1".
 * openVideoPlayer instead builds a VideoExtraInfo from the bundle's uberAction JSON and the cached
 * user data. It then adjusts screen density and routes through ARouter to one of two player paths,
 * chosen by whether the app config marks a teacher app. getDomain looks up the area service
 * through ARouter.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.module_web.ui.CommonWebActivity;
import com.solrino.module_web.ui.H5WebActivity;
import com.solrino.module_web.ui.VideoWebActivity;
import me.jessyan.autosize.AutoSizeCompat;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.VideoExtraInfo;
import com.valrivel.lib_base.config.AppConfig;

import ui.DomainView;

import app.common.UserInfoUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONException;
import org.json.JSONObject;

public class WebNavigator {

    public static WebNavigator instance;

    public static WebNavigator getInstance() {
        if (instance == null) {
            instance = new WebNavigator();
        }
        return instance;
    }

    public Domain getDomain() {
        // When ARouter resolves no service for this path, getDomain returns null. Callers must
        // handle a null domain.
        final DomainView areaService = (DomainView) ARouter.getInstance().build("/router_module_area/service_area").navigation();
        if (areaService != null) {
            return areaService.getDomain();
        }
        return null;
    }

    public void openCommonWeb(Context context, Bundle bundle) {

        Intent intent = new Intent(context, CommonWebActivity.class);

        intent.putExtras(bundle);
        context.startActivity(intent);
        // This runs after startActivity because overridePendingTransition applies to the
        // transition just requested. It is skipped when the context is not an Activity, since only
        // an Activity has that method. "1".equals also covers a missing key, for which getString
        // returns null.
        if ("1".equals(bundle.getString("openNoAnim")) && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public void openH5Web(Context context,Bundle bundle) {
        Intent intent = new Intent(context, H5WebActivity.class);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    public void openVideoPlayer(final Context context, Bundle bundle) {
        String name = bundle.getString("data");
        String accessToken = UserInfoUtils.getAccessToken();
        final VideoExtraInfo extraInfo = new VideoExtraInfo();
        int addOn;
        String relationId;
        int relationSystem;
        // uberAction is optional JSON whose keys u, r and s become addOn, relationId and
        // relationSystem. optInt and optString fall back to 0 and an empty string, so {"u":2}
        // gives addOn 2, relationId "" and relationSystem 0.
        String uberAction = bundle.getString("uberAction");
        if (!TextUtils.isEmpty(uberAction)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(uberAction);
                addOn = jsonObject.optInt("u");
                extraInfo.setAddOn(addOn);
                relationId = jsonObject.optString("r");
                extraInfo.setRelationId(relationId);
                relationSystem = jsonObject.optInt("s");
                extraInfo.setRelationSystem(relationSystem);
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        extraInfo.setAccessToken(accessToken);
        // Both lines dereference getCacheUserInfo() directly, so a cached user must exist before
        // this method is called.
        extraInfo.setUsername(UserInfoUtils.getCacheUserInfo().getBizUserName());
        extraInfo.setUtType(UserInfoUtils.getCacheUserInfo().getBizUsertype());
        extraInfo.setAreaCode(UserInfoUtils.getAreaId());
        // A fixed note text meaning that points are awarded when playback finishes.
        extraInfo.setOtherInfo("视频播放完成增加积分");

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cast above requires context to be an Activity. runOnUiThread runs this at
                // once when already on the UI thread; otherwise it is queued and may run after the
                // navigation below has started.
                AutoSizeCompat.autoConvertDensity(context.getResources(), 375, false);
            }
        });

        // Teacher apps go to /Media/tvideo, forced to landscape with the IjkPlayer kernel. Others
        // go to /Media/pvideo with hint, event and time-point extras. getInt yields 0 for an
        // absent seek_time or showHint.
        if (AppConfig.getInstance().getConfig().isTeacherApp()) {
            ARouter.getInstance()
                    .build("/Media/tvideo")
                    .withString("url", bundle.getString("url"))
                    .withSerializable("video_extra_info", extraInfo)
                    .withString("title", bundle.getString("title"))
                    .withString("screen_orientation", "screen_landscape")
                    .withString("player_kernel", "IjkPlayer")
                    .withString("moreActionString", bundle.getString("moreActionString"))
                    .withInt("seek_time", bundle.getInt("seek_time"))
                    .navigation();

        } else {
            ARouter.getInstance()
                    .build("/Media/pvideo")
                    .withString("url", bundle.getString("url"))
                    .withSerializable("video_extra_info", extraInfo)
                    .withString("title", bundle.getString("title"))
                    .withInt("seek_time", bundle.getInt("seek_time"))
                    .withInt("showHint", bundle.getInt("showHint"))
                    .withString("moreActionString", bundle.getString("moreActionString"))
                    .withString("eventList", bundle.getString("eventList"))
                    .withString("ubTimePoint", bundle.getString("ubTimePoint"))
                    .withString("ubTimePointParams", bundle.getString("ubTimePointParams"))
                    .navigation();
        }
    }

    public void openVideoWeb(Context context, Bundle bundle) {

        String name = bundle.getString("data");
        Intent intent = new Intent(context, VideoWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
