package com.valrivel.lib_video.player.cache;

import android.content.Context;

import c7.i;
import c7.u;

import com.valrivel.lib_video.PlayerManager;

import java.io.File;

public class ProxyVideoCacheManager {

    public static i sharedProxy;

    /**
     * 获取本地或者的代理地址
     *
     * @param context     Context
     * @param accessToken accessToken
     * @return 缓存代理
     */
    public static i getProxy(Context context, String accessToken) {
        // The proxy is created once and then reused. The accessToken from the first call is kept,
        // and tokens passed later have no effect.
        i proxy = sharedProxy;
        return proxy == null ? (sharedProxy = newProxy(context, accessToken)) : proxy;
    }

    /**
     * Reads cacheMaxSize through PlayerManager.getConfig(), which fixes the global config if it
     * was not set before.
     */
    public static i newProxy(Context context, String accessToken) {
        return new i.b(context)
                .g(new UserAgentHeadersInjector(accessToken))
                .i(PlayerManager.getConfig().cacheMaxSize)
                .b();
    }

    /**
     * 清除所有本地缓存
     */
    public static boolean clearAllCache(Context context) {
        // Makes sure sharedProxy exists; if this is the first call, it is built with a null token.
        getProxy(context, null);
        return u.b(sharedProxy.h());
    }

    /**
     * 清除默认缓存目录中一条视频缓存
     *
     * @param context  Context
     * @param videoUrl videoUrl
     * @return true为成功
     */
    public static boolean clearDefaultCache(Context context, String videoUrl) {
        getProxy(context, null);
        File videoFile = sharedProxy.m(videoUrl);
        File indexFile = sharedProxy.g(videoUrl);
        // Short-circuits: if the first u.a call returns false, the second one is not made.
        return u.a(videoFile.getAbsolutePath())
                && u.a(indexFile.getAbsolutePath());
    }
}
