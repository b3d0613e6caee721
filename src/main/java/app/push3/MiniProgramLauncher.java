/*
 * Launches a WeChat mini program through the WeChat open SDK. The constructor creates the IWXAPI
 * handle with an app id read from the manifest meta-data key WX_APPID. launchMiniProgram then
 * sends a launch request whose userName is that same id and whose path is the caller's.
 */
package app.push3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MiniProgramLauncher {

    public final IWXAPI api;
    public Context context;

    public MiniProgramLauncher(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, getWxAppId(context), false);
    }

    private String getWxAppId(Context context) {
        try {
            // Only an Activity context can yield an id; any other Context, or any exception while
            // reading package info, falls back to an empty string.
            if (context instanceof Activity) {
                Application application = ((Activity) context).getApplication();
                ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                // A missing meta-data bundle and a missing WX_APPID key both give "".
                return bundle != null ? bundle.getString("WX_APPID", "") : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean launchMiniProgram(String path) {
        // api is final and set only in the constructor, so this guard trips only if createWXAPI
        // returned null.
        if (api == null) {
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The id is read from the manifest again on each launch rather than cached.
        req.userName = getWxAppId(context);
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
        return true;
    }
}
