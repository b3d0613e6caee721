package com.valrivel.lib_video.player.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;

import com.valrivel.lib_video.PlayerManager;

import java.io.File;

public class ProxyVideoCacheManager {

    public static HttpProxyCacheServer sharedProxy;

    private static String sharedToken;

    /**
     * 获取本地或者的代理地址
     *
     * @param context     Context
     * @param accessToken accessToken
     * @return 缓存代理
     */
    public static HttpProxyCacheServer getProxy(Context context, String accessToken) {
        // The proxy is created once and then reused. A non-null accessToken that differs from the
        // one in use rebuilds the proxy; a null token keeps the current one.
        HttpProxyCacheServer proxy = sharedProxy;
        if (proxy != null && accessToken != null && !accessToken.equals(sharedToken)) {
            proxy.shutdown();
            proxy = null;
        }
        if (proxy == null) {
            sharedToken = accessToken;
            proxy = sharedProxy = newProxy(context, accessToken);
        }
        return proxy;
    }

    /**
     * Reads cacheMaxSize through PlayerManager.getConfig(), which fixes the global config if it
     * was not set before.
     */
    public static HttpProxyCacheServer newProxy(Context context, String accessToken) {
        return new HttpProxyCacheServer.Builder(context)
                .headerInjection(new UserAgentHeadersInjector(accessToken))
                .maxCacheSize(PlayerManager.getConfig().cacheMaxSize)
                .build();
    }

    /**
     * 清除所有本地缓存
     */
    public static boolean clearAllCache(Context context) {
        // Makes sure sharedProxy exists; if this is the first call, it is built with a null token.
        getProxy(context, null);
        return StorageUtils.deleteFiles(sharedProxy.getCacheRoot());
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
        File videoFile = sharedProxy.getTempCacheFile(videoUrl);
        File indexFile = sharedProxy.getCacheFile(videoUrl);
        // Short-circuits: if the first StorageUtils.deleteFile call returns false, the second one is not made.
        return StorageUtils.deleteFile(videoFile.getAbsolutePath())
                && StorageUtils.deleteFile(indexFile.getAbsolutePath());
    }
}
