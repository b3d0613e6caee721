/**
 * Stand-in for Umeng share (com.umeng.socialize.PlatformConfig, not served): the app ids, keys and
 * file provider authorities of the platforms.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, APPIDPlatform> configs = new EnumMap<>(SHARE_MEDIA.class);

    public static class APPIDPlatform {
        public String appId;
        public String appkey;
        public String fileProvider;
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
        set(appId, appKey, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setWXFileProvider(String authority) {
        setFileProvider(authority, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setQQZone(String appId, String appKey) {
        set(appId, appKey, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    public static void setQQFileProvider(String authority) {
        setFileProvider(authority, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    public static void setDing(String appId) {
        set(appId, null, SHARE_MEDIA.DINGTALK);
    }

    public static void setDingFileProvider(String authority) {
        setFileProvider(authority, SHARE_MEDIA.DINGTALK);
    }

    private static void set(String appId, String appKey, SHARE_MEDIA... medias) {
        for (SHARE_MEDIA media : medias) {
            APPIDPlatform platform = getPlatform(media);
            platform.appId = appId;
            platform.appkey = appKey;
        }
    }

    private static void setFileProvider(String authority, SHARE_MEDIA... medias) {
        for (SHARE_MEDIA media : medias) {
            getPlatform(media).fileProvider = authority;
        }
    }
}
