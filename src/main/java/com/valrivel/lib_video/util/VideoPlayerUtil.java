/*
 * Starts playback on the app's VideoView from raw resources, assets, local file paths or URLs. The
 * player kernel is found by reading the view's private mPlayerFactory field through reflection.
 * Raw and asset playback choose how to pass the source depending on whether that factory is the
 * ExoPlayer one. Each play method sets the source and then calls start. Instances come from a
 * holder-class singleton. The class also has a static check for http and https URLs.
 */
package com.valrivel.lib_video.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.valrivel.lib_video.ui.widget.VideoView;

import java.io.IOException;
import java.lang.reflect.Field;

import app.log.Logger;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

/**
 * 视频播放工具类
 */
public class VideoPlayerUtil {

    /**
     * 获取Video类中的私有属性mPlayerFactory
     *
     * @param view 实例
     * @return object
     */
    public static Object getCurrentPlayerFactoryInVideoView(VideoView view) {
        Field field;
        Object object = null;
        try {
            // getDeclaredField searches only the view's exact runtime class, not its superclasses.
            // On any failure the method returns null, so the instanceof checks in the play methods
            // fail and the non-Exo branch is taken.
            field = view.getClass().getDeclaredField("mPlayerFactory");
            field.setAccessible(true);
            object = field.get(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 单例
     */
    public static VideoPlayerUtil getInstance() {
        // The nested holder class creates the single instance when it is first used.
        return VideoPlayerUtil.VideoPlayerUtilInstance.INSTANCE;
    }

    private VideoPlayerUtil() {

    }

    public static class VideoPlayerUtilInstance {
        public static final VideoPlayerUtil INSTANCE = new VideoPlayerUtil();
    }

    /**
     * 播放raw资源文件
     */
    public void playRaw(Context context, VideoView view, String packageName, int resId) {
        // The package name is checked even though only the non-Exo branch uses it.
        if (TextUtils.isEmpty(packageName)) {
            Logger.w("输入的包名有问题");
            return;
        }
        // exo内核：通过RawResourceDataSource解析raw资源地址
        if (getCurrentPlayerFactoryInVideoView(view) instanceof ExoMediaPlayerFactory) {
            // The data source turns the resource id into a raw-resource URI. Opening it resolves
            // that URI, which getUri then returns for setUrl.
            DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(resId));
            RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(context);
            try {
                rawResourceDataSource.open(dataSpec);
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
                Logger.e("错误信息：" + e.getMessage());
            }
            view.setUrl(rawResourceDataSource.getUri().toString());
            try {
                rawResourceDataSource.close();
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }
        } else {
            view.setUrl("android.resource://" + packageName + "/" + resId);
        }
        view.start();
    }

    /**
     * 播放SdCard文件
     */
    public void playSdCard(VideoView view, String filePaht) {
        // An empty path is ignored silently, with no log.
        if (!TextUtils.isEmpty(filePaht)) {
            view.setUrl(filePaht);
            view.start();
        }
    }

    /**
     * 播放Assets文件
     */
    public void playAssets(Context context, VideoView view, String url, String assetsPath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(assetsPath)) {
            Logger.w("请检查资源参数是否错误");
            return;
        }
        // Both arguments must be non-empty even though only one is used: the Exo kernel loads from
        // url, and other kernels open assetsPath from the APK's assets.
        if (getCurrentPlayerFactoryInVideoView(view) instanceof ExoMediaPlayerFactory) {
            // exo内核：直接设置地址进行加载视频
            view.setUrl(url);
        } else {
            // 其他内核：使用描述文件的形式进行加载视频
            AssetManager assetManager = context.getResources().getAssets();
            AssetFileDescriptor assetFileDescriptor = null;
            try {
                assetFileDescriptor = assetManager.openFd(assetsPath);
            } catch (IOException e) {
                e.printStackTrace();
                Logger.e("错误信息：" + e.getMessage());
                // Returning here keeps start from running without a data source.
                return;
            }
            view.setAssetFileDescriptor(assetFileDescriptor);
        }
        view.start();
    }

    /**
     * @return url 是否网络
     */
    public static boolean isNetResource(String url) {
        boolean isNet = false;
        if (!TextUtils.isEmpty(url)) {
            // Only strings starting with an "http://" or "https://" scheme count.
            isNet = url.startsWith("http://") || url.startsWith("https://");
        }
        return isNet;
    }
}
