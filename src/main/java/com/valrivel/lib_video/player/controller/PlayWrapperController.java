/*
 * Builds and drives one VideoView for an Activity. The constructor reads the kernel list and takes
 * settings from the Intent, falling back to PlayerConfig. It then creates a PlayController,
 * applies the orientation, adds the default overlay views, hooks the state callbacks and switches
 * to the chosen kernel. startPlay and setUrl load sources, sending network URLs through the
 * caching proxy when caching is enabled. notifyPlayTime reports watch time once per source to the
 * listener held by VideoInternalHold. When registered as a lifecycle observer, it resumes, pauses
 * and releases the player along with its host.
 */
package com.valrivel.lib_video.player.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.danikula.videocache.HttpProxyCacheServer;

import com.valrivel.lib_video.PlayerManager;
import com.valrivel.lib_video.callback.StateChangeCallback;
import com.valrivel.lib_video.listener.VideoInternalHold;
import com.valrivel.lib_video.player.cache.ProxyVideoCacheManager;
import com.valrivel.lib_video.player.kernel.KernelHelper;
import com.valrivel.lib_video.ui.widget.AudioBackgroundView;
import com.valrivel.lib_video.ui.widget.CompleteView;
import com.valrivel.lib_video.ui.widget.ErrorView;
import com.valrivel.lib_video.ui.widget.GestureView;
import com.valrivel.lib_video.ui.widget.PrepareView;
import com.valrivel.lib_video.ui.widget.TitleView;
import com.valrivel.lib_video.ui.widget.VideoView;
import com.valrivel.lib_video.ui.widget.VodControlView;
import com.valrivel.lib_video.util.MimeTypeHelper;
import com.valrivel.lib_video.util.VideoPlayerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.Logger;

public class PlayWrapperController implements LifecycleObserver {

    //----Activity播放器上下文
    public Activity mContext;

    //当前的url和title
    public String mVideoUrl;
    public String mVideoTitle;

    public String kernel;
    public String orientation;
    public long playTime = -1;
    public boolean isAudioMode = false;
    public int screenScaleType;
    public List<String> kernelList;
    public PlayController controller;
    //----唯一的一个视频播放器
    public VideoView playerView;
    //----主要视图控制器
    public TitleView titleView;
    public PrepareView prepareView;
    public ErrorView errorView;
    public CompleteView completeView;
    public GestureView gestureView;
    public VodControlView vodControlView;
    public AudioBackgroundView audioBackgroundView;


    /**
     *
     * @param mContext          播放在的Activity上下文
     * @param mPlayerview       播放器的VideoView
     * @param intent            Activity传递过来的参数
     */
    public PlayWrapperController(Activity mContext, VideoView mPlayerview, Intent intent) {
        init(mContext, mPlayerview, intent);
    }

    /**
     * 添加默认自带的ControlView
     */
    private void addDefaultComponent() {
        completeView = controller.addCompleteView();
        errorView = controller.addErrorView(mVideoTitle);
        prepareView = controller.addPrepareView();
        titleView = controller.addTitleView(mVideoTitle);
        vodControlView = controller.addVodControlView();
        audioBackgroundView = controller.addAudioBackgroundView();
        // Runs after addAudioBackgroundView because it sets that view's visibility.
        setAudioModeUI(isAudioMode);
        gestureView = controller.addGestureView();
    }

    /**
     * 监听播放器的状态
     */
    private void addListener() {
        playerView.setStateChangeListener(new StateChangeCallback() {
            @Override
            public void playCompleted() {
                // Reports play time as soon as playback ends. The controller's report flag then
                // stops release from reporting the same video again.
                notifyPlayTime();
            }

            @Override
            public void playError(String error) {
                // kernelList comes from initKernel, which init runs before initController adds
                // this listener, so it is already set when an error arrives.
                KernelHelper.retryPlay(playerView, kernelList, kernel);
                // The kernel switched to is the current one, so a second retry moves on to the next.
                if (kernelList != null && !kernelList.isEmpty()) {
                    kernel = kernelList.get(0);
                }
            }

            @Override
            public void playPrepared() {
                setTitleViewShow();
                // Each newly prepared source starts its tick count from zero.
                controller.resetTruePlayTime();
            }

            @Override
            public void playerFullScreen() {
                titleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void playerNormal() {
                titleView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取Intent传输过来的参数
     *
     * @param intent Intent
     */
    private void getIntentData(Intent intent) {
        // With a null Intent, playTime stays -1, isAudioMode stays false and screenScaleType stays
        // 0 rather than the config's scale type. Kernel and orientation still fall back below.
        if (intent != null) {
            kernel = intent.getStringExtra("player_kernel");
            orientation = intent.getStringExtra("screen_orientation");
            playTime = intent.getLongExtra("play_time", -1);
            isAudioMode = intent.getBooleanExtra("audio_mode", PlayerManager.getConfig().playerAudioMode);
            screenScaleType = intent.getIntExtra("screen_scale_type", PlayerManager.getConfig().playerScreenScaleType);
        }
        // A missing extra defaults to portrait here; the config's playerScreenOrientation is not
        // read.
        if (null == orientation) {
            orientation = "screen_portrait";
        }
        if (kernel == null) {
            kernel = PlayerManager.getConfig().playerKernel;
        }
        // Applied directly to playerView, which init assigns before calling this method.
        playerView.setScreenScaleType(screenScaleType);
        playerView.setVolume(PlayerManager.getConfig().playerLeftVolume,PlayerManager.getConfig().playerRightVolume);
        Logger.info("获取intent传递的参数--kernel:" + kernel + ",orientation:" + orientation + ","
                + "playTime:" + playTime + ",isAudioMode:" + isAudioMode + ",screenScaleType:" + screenScaleType);
    }

    /**
     * 初始化所有视图
     * @param context           播放在的Activity上下文
     * @param mPlayerview       播放器的VideoView
     * @param intent            Activity传递过来的参数
     */
    private void init(Activity context, VideoView mPlayerview, Intent intent) {
        this.mContext = context;
        // The order is required. playerView must be set before getIntentData uses it, and
        // kernelList, kernel and orientation must exist before initController switches window mode
        // and kernel.
        this.playerView = mPlayerview;
        //init kernel
        initKernel();
        //init params
        getIntentData(intent);
        //init controller
        initController();
    }

    /**
     * 初始化播放器控制器，开始配置
     */
    private void initController() {
        // If either is missing, the method returns before creating controller, so controller and
        // all overlay views stay null.
        if (mContext == null  || playerView == null) {
            Logger.info("VideoController init error: context is null.");
            return;
        }
        // The controller comes first because every later step uses it. switchWindowMode runs
        // before addDefaultComponent, so in the portrait branch vodControlView is still null and
        // its button setup is skipped during construction. The controller is attached and the
        // listener added before the kernel is switched.
        controller = new PlayController(mContext, playerView, -1);

        //初始配置横竖屏
        switchWindowMode(orientation);

        //加载默认播放器控件
        addDefaultComponent();
        //设置控制器
        playerView.setVideoController(controller);
        //设置回调监听
        addListener();
        //切换内核
        switchKernel();
    }

    /**
     * 初始化播放器内核
     */
    private void initKernel() {
        kernelList = KernelHelper.getKernelList();
    }


    /**
     * 切换播放器内核
     */
    private void switchKernel() {
        KernelHelper.switchKernel(playerView, kernel);
    }

    /**
     * 设置标题的显示状态
     */
    private void setTitleViewShow() {
        if (titleView != null) {
            titleView.setVisibility(playerView.isFullScreen() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 通知播放器播放时长
     */
    public void notifyPlayTime(){
        // Sends one report per source. It needs a listener in VideoInternalHold and an unreported
        // controller, then resets the tick count and sets the report flag. startPlay clears that
        // flag for the next source.
        if (VideoInternalHold.getOnInternalListener() != null && !controller.isReport()) {
            int timeTemp = controller.getTruePlayTime();
            long duration = controller.getDuration();
            // The position reported is the full duration when playback has completed, otherwise
            // the last non-zero position; e.g. stopping at 42000 of 60000 reports 42000.
            long allTimeTemp = playerView.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED ? controller.getDuration() : controller.getPosition();
            //计算播放时间
            VideoInternalHold.getOnInternalListener().onPlayComplete(duration, timeTemp,
                    allTimeTemp,controller.isHasCompleted());
            controller.resetTruePlayTime();
            controller.setReport(true);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        if (playerView != null) {
            playerView.resume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        if (playerView != null) {
            playerView.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        //播放器已显示时上报播放数据
        if (playerView != null && playerView.isShown()) {
            // Reports only while the player is on screen, so a player already hidden by
            // setVisibility(false) is not reported here.
            notifyPlayTime();
        }
        if (playerView != null) {
            playerView.release();
        }
    }

    /**
     * ----------------------------------------- 提供的外部可以调用的方法 ----------------------------------------*
     *
     */


    public void onMediaPlayTimeCallback() {
        notifyPlayTime();
    }

    public PlayController getPlayController(){
        return  controller;
    }


    public CompleteView getCompleteView() {
        return completeView;
    }

    public ErrorView getErrorView() {
        return errorView;
    }

    public GestureView getGestureView() {
        return gestureView;
    }

    public PrepareView getPrepareView() {
        return prepareView;
    }

    public TitleView getTitleView() {
        return titleView;
    }

    public VodControlView getVodControlView() {
        return vodControlView;
    }

    public String getCurrentTitle() {
        return mVideoTitle;
    }
    /*播放器视频地址*/

    public String getCurrentUrl() {
        return mVideoUrl;
    }


    /**
     * 设置播放器是否显示，隐藏时释放播放器
     *
     * @param visibility 是否显示
     */
    public void setVisibility(boolean visibility) {
        if (playerView != null) {
            // Hiding also calls release on the player; showing only changes visibility.
            playerView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            if (!visibility) {
                playerView.release();
            }
        }
    }

    /**
     * 播放网络地址
     *
     * @param videoPath 视频路径
     */
    public void startPlay(String videoPath) {
        startPlay(videoPath, null);
    }

    /**
     * 播放网络地址
     *
     * @param videoPath   视频路径
     * @param accessToken 验证的token
     */
    public void startPlay(String videoPath, String accessToken) {
        // Empty or null paths are ignored, leaving the current playback and the report state
        // untouched.
        if (TextUtils.isEmpty(videoPath)) {
            Logger.warn("source is empty");
            return;
        }
        // Reports the previous source's time before setUrl replaces it. release and then start
        // make the new URL play from a fresh state, and clearing the report flag afterwards lets
        // this source be reported once.
        notifyPlayTime();
        setUrl(videoPath, accessToken);
        //播放
        if (playerView != null) {
            playerView.release();
            playerView.start();
        }
        controller.setReport(false);
    }

    /**
     * 设置播放源
     *
     * @param videoPath   视频路径
     * @param accessToken 验证的token
     */
    public void setUrl(String videoPath, String accessToken) {
        if (playerView == null)
            return;
        Logger.info("url:" + videoPath);

        //设置播放地址
        if (PlayerManager.getConfig().playerCacheEnable && VideoPlayerUtil.isNetResource(videoPath)) {
            // Network sources go through the shared caching proxy, which carries the token in its
            // own request headers. The player gets the proxy's local URL, or the original one if
            // no proxy is returned.
            HttpProxyCacheServer proxy = ProxyVideoCacheManager.getProxy(mContext.getApplicationContext(), accessToken);
            String playUrl = proxy != null ? proxy.getProxyUrl(videoPath) : videoPath;
            playerView.setUrl(playUrl);
        } else {
            if (!TextUtils.isEmpty(accessToken)) {
                // Without caching, the same two headers the proxy injector sends are passed
                // straight to the player.
                Map<String, String> headers = new HashMap<>();
                headers.put("authorization", accessToken);
                headers.put("Cookie", "ut=" + accessToken);
                playerView.setUrl(videoPath, headers);
            } else {
                playerView.setUrl(videoPath);
            }
        }
        // Stores the original path, not the proxy URL.
        mVideoUrl = videoPath;
        //音频播放的时候把Video中的音频界面控件显示出来
        boolean audioMode = MimeTypeHelper.isAudio(videoPath);
        // Audio mode follows the file type of the path, replacing the value read from the Intent.
        this.isAudioMode = audioMode;
        setAudioModeUI(audioMode);
    }

    /**
     * 设置视频标题
     *
     * @param videoTitle 视频的标题
     */
    public void setVideoTitle(String videoTitle) {
        // Unlike setTitle, this requires titleView to exist and also updates mVideoTitle, which
        // getCurrentTitle returns.
        titleView.setTitle(videoTitle);
        this.mVideoTitle = videoTitle;
    }


    public void setAudioModeUI(boolean isAudio){
        // Requires audioBackgroundView, which addDefaultComponent creates. The view shows only in
        // audio mode, and playerView gets the same flag.
        if (isAudio) {
            audioBackgroundView.setVisibility(View.VISIBLE);
        } else {
            audioBackgroundView.setVisibility(View.GONE);
        }
        playerView.setAudioMode(isAudio);
    }

    /**
     * 设置控制器标题
     *
     * @param title 控制器中的标题
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setTitle(title);
        }
    }

    /**
     * 切换横竖屏模式
     * @param orientation 横竖屏
     */
    public void switchWindowMode(String orientation){
        // orientation must be non-null; any value other than screen_auto or screen_landscape is
        // treated as portrait.
        if (orientation.equals("screen_auto")) {
            //自动横竖屏
            controller.setEnableOrientation(true);
            // Auto mode lets the sensor choose and enables the controller's orientation handling;
            // it leaves the full-screen state unchanged.
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        } else if (orientation.equals("screen_landscape")) {
            //横屏
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            playerView.startFullScreen();

        } else {
            //竖屏
            controller.setBigPlayButtonVisiable(false);
            // Portrait leaves full screen and hides the big play button. Once the control bar
            // exists, it also shows the bar's full-screen and play buttons.
            playerView.stopFullScreen();
            if (vodControlView != null) {
                vodControlView.showFullScreenButton(true);
                vodControlView.showPlayButton(true);
                vodControlView.resetBottomContainerPadding();
            }
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


}
