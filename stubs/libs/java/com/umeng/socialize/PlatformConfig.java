/**
 * Stand-in for Umeng share (com.umeng.socialize.PlatformConfig, not served): the app ids of the
 * platforms (WXCallbackActivity reads WeChat's). Nothing is sent to a platform here, so the app
 * keys and file provider authorities are not kept.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, APPIDPlatform> configs = new EnumMap<>(SHARE_MEDIA.class);

    public static class APPIDPlatform {
        public String appId;
    }

    public static APPIDPlatform getPlatform(SHARE_MEDIA media) {
        synchronized (configs) {
            APPIDPlatform platform = configs.get(media);
            if (platform == null) {
                platform = new APPIDPlatform();
                configs.put(media, platform);
            }
            return platform;
        }
    }

    public static void setWeixin(String appId, String appKey) {
        setAppId(appId, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
        setAppId(appId, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setDing(String appId) {
        setAppId(appId, SHARE_MEDIA.DINGTALK);
    }

    public static void setDingFileProvider(String authority) {
    }

    private static void setAppId(String appId, SHARE_MEDIA... medias) {
        for (SHARE_MEDIA media : medias) {
            getPlatform(media).appId = appId;
        }
    }
}
