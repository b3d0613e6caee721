/*
 * Base activity that plays one video from Intent extras, leaving the controller type, view lookup,
 * extra controls, extra intent fields and volume handling to subclasses. onCreate fixes the order:
 * kernel list, layout, intent data, subclass views, scale type and volume, controller, controller
 * views, playback, then the volume receiver. startPlay applies the orientation, picks a direct,
 * authenticated or caching-proxy URL and starts with the chosen kernel. retryPlay moves on to the
 * next kernel in the shared kernelList, and on destroy the playback totals go to the registered
 * internal listener.
 */
package com.valrivel.lib_video.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.danikula.videocache.HttpProxyCacheServer;

import com.valrivel.lib_video.PlayerManager;
import com.valrivel.lib_video.listener.VideoInternalHold;
import com.valrivel.lib_video.player.cache.ProxyVideoCacheManager;
import com.valrivel.lib_video.player.controller.PlayController;
import com.valrivel.lib_video.player.kernel.KernelHelper;
import com.valrivel.lib_video.ui.widget.AudioBackgroundView;
import com.valrivel.lib_video.ui.widget.VideoView;
import com.valrivel.lib_video.util.VideoPlayerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.Logger;

/**
 * 视频基础播放Activity
 */
public abstract class BaseVideoActivity<T extends PlayController> extends BaseActivity<VideoView> {

    public MyBroadCastReceiver myBroadCastReceiver;
    public Activity mActivity;

    public T mPlaycontroller;
    //视频地址
    public String mVideoUrl;
    /**
     * URL actually given to the VideoView: mVideoUrl itself, or the caching proxy's address for
     * it.
     */
    public String mProxyUrl;
    //视频标题
    public String mTitle;
    //屏幕方向
    public String orientation;
    //播放器内核
    public String kernel;
    //可使用内核
    public List<String> kernelList;
    //屏幕适配类型
    public int screenScaleType;

    //音频播放
    public AudioBackgroundView audioBackgroundView;

    public boolean isAudioMode = false;
    //访问token
    public String accessToken;

    /**
     * Position to restore after a kernel start; kernelChangeRetry seeks to it on play state 2 and
     * then sets it to zero.
     */
    public long seekTime = 0;
    //播放时间 默认值-1
    public long playTime = -1;

    public abstract T createController();

    public abstract void findView();

    public abstract void addControllerView();

    public abstract void onMusicVolumeChanged();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        initKernel();
        setContentView(getLayoutResId());
        // Intent data must be read before initViewData and startPlay, which use screenScaleType,
        // orientation and kernel; createController must come before startPlay, which calls
        // setEnableOrientation on the controller.
        getIntentData();
        findView();
        initViewData();
        mPlaycontroller = createController();
        addControllerView();
        startPlay();
        // The volume receiver is registered last and removed in onDestroy.
        registerVolumeReceiver();
    }

    private void initViewData() {
        mVideoView.setScreenScaleType(screenScaleType);
        mVideoView.setVolume(PlayerManager.getConfig().playerLeftVolume, PlayerManager.getConfig().playerRightVolume);
    }

    private void initKernel() {
        kernelList = KernelHelper.getKernelList();
    }


    /**
     * 备用内核切换后 重试操作
     */
    private void kernelChangeRetry() {
        mVideoView.start();
        mVideoView.addOnStateChangeListener(new xyz.doikki.videoplayer.player.VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                //seek到切换内核前的位置
                if (playState == 2) {
                    // The seek happens only while seekTime is positive, and zeroing it afterwards
                    // means each pending position is restored once.
                    if (seekTime > 0) {
                        mVideoView.seekTo(seekTime);
                        seekTime = 0;
                    }
                }
            }
        });
    }

    public void startPlay() {
        //设置屏幕方向
        if (orientation.equals("screen_auto")) {
            mPlaycontroller.setEnableOrientation(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (orientation.equals("screen_landscape")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mVideoView.startFullScreen();
        } else if (orientation.equals("screen_portrait")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // An empty URL skips both URL setup and the kernel switch, so nothing starts.
        if (!TextUtils.isEmpty(mVideoUrl)) {
            Logger.log("播放的视频URL：" + mVideoUrl);
            mProxyUrl = mVideoUrl;
            //边下边播
            if (PlayerManager.getConfig().playerCacheEnable && VideoPlayerUtil.isNetResource(mVideoUrl)) {
                HttpProxyCacheServer proxy = ProxyVideoCacheManager.getProxy(getApplicationContext(), accessToken);
                if (proxy != null) {
                    mProxyUrl = proxy.getProxyUrl(mVideoUrl);
                }
                mVideoView.setUrl(mProxyUrl);
            } else {
                if (TextUtils.isEmpty(accessToken)) {
                    mVideoView.setUrl(mProxyUrl);
                } else {
                    //鉴权
                    Map<String, String> headers = new HashMap<>();
                    // The same token is sent both as the authorization header and as a ut cookie.
                    headers.put("authorization", accessToken);
                    //Cookie鉴权
                    headers.put("Cookie", "ut=" + accessToken);
                    mVideoView.setUrl(mProxyUrl, headers);
                }
            }
            // The URL is set before the kernel factory is chosen and playback is started.
            switchKernel();
        }
    }

    /**
     * 切换播放内核
     */
    private void switchKernel() {
        KernelHelper.switchKernel(mVideoView, kernel);
        kernelChangeRetry();
    }

    public abstract void getExtendIntentData(Intent intent);

    public void getIntentData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            mVideoUrl = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            mTitle = TextUtils.isEmpty(title) ? "视频播放" : title;
            orientation = intent.getStringExtra("screen_orientation");
            kernel = intent.getStringExtra("player_kernel");
            // Missing extras fall back to the PlayerManager config, and a missing or empty title
            // falls back to 视频播放.
            isAudioMode = intent.getBooleanExtra("audio_mode", PlayerManager.getConfig().playerAudioMode);
            // seek_time is read as an int extra and widened to long.
            seekTime = getIntent().getIntExtra("seek_time", 0);
            playTime = getIntent().getLongExtra("play_time", -1L);
            accessToken = intent.getStringExtra("accessToken");
            screenScaleType = intent.getIntExtra("screen_scale_type", PlayerManager.getConfig().playerScreenScaleType);
            if (orientation == null) {
                orientation = PlayerManager.getConfig().playerScreenOrientation;
            }
            if (kernel == null) {
                kernel = PlayerManager.getConfig().playerKernel;
            }
            //扩展获取Intent
            getExtendIntentData(intent);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        Logger.log("总时长：" + mPlaycontroller.getDuration() + ",真实播放时长：" + mPlaycontroller.getTruePlayTime() + ",当前位置：" + mPlaycontroller.getPosition());
        if (VideoInternalHold.getOnInternalListener() != null) {
            // The reported position is the full duration when the view's play state is 5;
            // otherwise it is the controller's current position.
            VideoInternalHold.getOnInternalListener().onPlayComplete(
                    mPlaycontroller.getDuration(),
                    mPlaycontroller.getTruePlayTime(),
                    mVideoView.getCurrentPlayState() == 5 ? mPlaycontroller.getDuration() : mPlaycontroller.getPosition(),
                    mPlaycontroller.isHasCompleted()
            );
        }
        super.onDestroy();
        // The receiver is unregistered only if registerVolumeReceiver created it.
        if (myBroadCastReceiver != null) {
            unregisterReceiver(myBroadCastReceiver);
        }
    }


    /**
     * 备用播放
     */
    public void retryPlay() {
        // Changes kernelList: the current kernel is removed and the first remaining one is applied
        // to the view.
        KernelHelper.retryPlay(mVideoView, kernelList, kernel);
        // The kernel switched to is the current one, so a second retry moves on to the next.
        if (kernelList != null && !kernelList.isEmpty()) {
            kernel = kernelList.get(0);
        }
        // kernelChangeRetry then restarts playback and restores seekTime if a position is pending.
        kernelChangeRetry();
    }

    /**
     * 切换UI播放/音频模式
     */
    public void setAudioModeUI(boolean audioMode) {
        if (audioMode) {
            // audioBackgroundView must be assigned by the subclass before this is called.
            audioBackgroundView.setVisibility(View.VISIBLE);
        } else {
            audioBackgroundView.setVisibility(View.GONE);
        }
        mVideoView.setAudioMode(audioMode);
    }

    private void registerVolumeReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        // Every system volume-change broadcast calls onMusicVolumeChanged; the intent's extras are
        // not examined.
        mIntentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        myBroadCastReceiver = new MyBroadCastReceiver();
        registerReceiver(myBroadCastReceiver, mIntentFilter);
    }

    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onMusicVolumeChanged();
        }
    }

}
