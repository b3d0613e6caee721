/*
 * Web page for the /Web/video route that hosts an embedded player above the web content and
 * switches between audio and video mode when the page calls playAudio or playVideoFromJson. The
 * half-screen audio controller, the video wrapper and the duration helper are built in
 * onBridgeReady, not onCreate, so methods that use them must not run before the JavaScript bridge
 * is ready. videoMode records which player is active and decides visibility, pause and resume
 * behaviour, and which title and URL are shared. Results go back to the page through callJs: audio
 * start events, accumulated audio play time and video completion data. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, reopens the drawer on volume changes and
 * pauses audio on request.
 */
package com.solrino.module_web.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.module_web.R;
import com.solrino.module_web.base.BaseWebActivity;
import me.jessyan.autosize.internal.CancelAdapt;
import com.valrivel.lib_audio.audio.controller.StandardAudioController;
import com.valrivel.lib_audio.audio.player.AudioPlayUtil;
import com.valrivel.lib_audio.callback.AudioPlayerSimpleCallback;
import com.valrivel.lib_audio.entity.AudioDetail;
import com.valrivel.lib_audio.entity.AudioPlayTime;
import com.valrivel.lib_audio.entity.AudioSourceData;
import com.valrivel.lib_audio.service.player.AudioPlayService;
import com.valrivel.lib_audio.view.audio.AudioHalfScreenView;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.MoreActionItem;
import com.valrivel.lib_base.bean.ShareExtra;
import com.valrivel.lib_base.helper.StaticSubjectDurationHelper;
import com.valrivel.lib_video.callback.TitleViewCallBack;
import com.valrivel.lib_video.listener.OnInternalListener;
import com.valrivel.lib_video.listener.VideoInternalHold;
import com.valrivel.lib_video.player.controller.PlayWrapperController;
import com.valrivel.lib_video.ui.widget.TitleView;
import com.valrivel.lib_video.ui.widget.VideoView;
import com.valrivel.lib_video.ui.widget.VodControlView;

import web.bridge.JsBridge;

import app.tools.AppLogger2;

import java.util.List;

import callback.ActionCallback;
import app.common.UserInfoUtils;
import app.content.AudioSourceParser;
import app.content.MoreActionDialogs;
import app.content.MoreActionParser;
import app.content.ShareHelper;
import app.web.WebDrawerPresenter;
import app.action.MoreActionHandler;
import app.log.Logger;
import app.navigation.UriRouter;
import app.share3.OnShareListener;
import app.share3.ShareListenerHolder;
import util.ActivityTracker;
import util.AppHolder;
import util.ViewUtils;
import webview.BaseWebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.facade.annotation.Route;

import listener.PageListener;

@Route(path = "/Web/video")
public class VideoWebActivity extends BaseWebActivity implements PageListener, CancelAdapt {

    public AudioHalfScreenView halfAudioView;
    public StandardAudioController audioController;
    /**
     * 该页面原先是否在播放
     */
    public boolean wasAudioPlaying = false;

    /**
     * True while the video wrapper is the active player; false selects the audio controller.
     */
    public boolean videoMode = false;
    /**
     * Passed to the audio controller, and to the duration helper in audio mode. Video mode passes
     * false to the helper instead.
     */
    public boolean backgroundPlay = true;
    /**
     * Replaced only when a non-empty "moreAction" array arrives, so an empty array keeps the
     * previous list.
     */
    public List<MoreActionItem> moreActions;
    /**
     * 静态课堂时长和进度回调Helper
     */
    public StaticSubjectDurationHelper durationHelper;

    /**
     * Created anew each time the video title bar's more button is pressed. The volume receiver
     * acts on the latest one.
     */
    public WebDrawerPresenter morePopup;

    public PlaybackReceiver receiver;

    /**
     * One-shot flag: once set by onConfigurationChanged, the next URL the web view client sees is
     * consumed and the flag is cleared.
     */
    public boolean ignoreNextUrl = false;

    /**
     * 播放器包装
     */
    public PlayWrapperController playWrapper;

    public VideoView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.web_activity_video_web_view;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver and the static share and completion listeners are installed here, before
        // the players exist.
        registerVolumeReceiver();
        setListeners(this);
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ignoreNextUrl = true;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Returns the status-bar placeholder, the same view that adjustStatusBar resizes.
     */
    @Override
    public View getAnchorView() {
        return findViewById(R.id.statusBar);
    }

    public List<MoreActionItem> getMoreActions() {
        return moreActions;
    }

    @Override
    public void readIntentConfig() {
        super.readIntentConfig();
    }

    @Override
    public void setPlayerVisible(boolean flag) {
        if (videoMode) {
            if (playWrapper != null) {
                playWrapper.setVisibility(flag);
            }
        } else if (audioController != null) {
            audioController.setVisibility(flag);
        }
        findViewById(R.id.fl_media_View).setVisibility(flag ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_media_titlebar).setVisibility(flag ? View.VISIBLE : View.GONE);
        if (flag) {
            adjustStatusBar(false);
        } else {
            adjustStatusBar(true);
        }

    }

    @Override
    public void createWebViewClient() {
        // Returning true consumes the URL. After a rotation, the first URL is swallowed and clears
        // the flag, and the next one goes to UriRouter, whose result is returned.
        webViewClient = new BaseWebViewClient(webView, this) {
            @Override
            public boolean shouldOverrideUrl(String url) {
                // 配置变化后的第一次url加载直接拦截
                if (ignoreNextUrl) {
                    ignoreNextUrl = false;
                    return true;
                }
                return UriRouter.getInstance().handleUri(Uri.parse(url));
            }
        };
    }


    /**
     * A missing or empty array hides the more button and keeps the previous moreActions.
     */
    public void setMoreActions(JSONArray moreArray) {
        if (moreArray != null && moreArray.length() > 0) {
            moreActions = MoreActionParser.parseMoreActions(moreArray);
        } else {
            findViewById(R.id.igvWebMore).setVisibility(View.GONE);
        }
    }

    @Override
    public void playAudio(String data) {
        if (playWrapper != null) {
            playWrapper.onMediaPlayTimeCallback();
        }
        playWrapper.setVisibility(false);
        audioController.setVisibility(true);
        videoMode = false;
        findViewById(R.id.llVideoView).setVisibility(View.GONE);
        CacheUserInfo userInfo = UserInfoUtils.getCacheUserInfo();
        // With no cached user, the token is an empty string rather than null.
        String accessToken = userInfo != null ? userInfo.getAccessToken() : "";
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject dataInfo = new JSONObject(data);
            // getJSONArray throws when "moreAction" is absent, which skips setMoreActions. So,
            // unlike playVideoFromJson, the more button keeps its visibility and previous actions.
            JSONArray moreArray = dataInfo.getJSONArray("moreAction");
            setMoreActions(moreArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The source is parsed from the raw string separately, so a failed "moreAction" lookup
        // does not stop playback.
        AudioSourceData audioSourceData = AudioSourceParser.parseAudioSource(data);
        audioController.startPlay(audioSourceData, accessToken);
        List<AudioDetail> sourceList = audioSourceData.getSource();
        if (sourceList != null) {
            // The duration helper is retargeted only when a source URL contains "h5_release_1";
            // otherwise it keeps its earlier URL.
            for (int i = 0; i < sourceList.size(); i++) {
                if (sourceList.get(i).getUrl().contains("h5_release_1")) {
                    durationHelper.updateUrl(sourceList.get(i).getUrl(), backgroundPlay);
                    break;
                }
            }
        }
    }

    @Override
    public void playVideoFromJson(final String data) {
        halfAudioView.release();
        reportPlayTime();
        try {
            JSONObject dataInfo = new JSONObject(data);
            String url = dataInfo.optString("url");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Video mode passes false for background play to the duration helper.
            durationHelper.updateUrl(url, false);
            String title = dataInfo.optString("title");
            String accessToken = UserInfoUtils.getAccessToken();
            // A missing "moreAction" hides the more button, and the video still starts.
            JSONArray moreArray = dataInfo.optJSONArray("moreAction");
            setMoreActions(moreArray);
            playWrapper.setVisibility(true);
            audioController.setVisibility(false);
            videoMode = true;
            findViewById(R.id.llVideoView).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.videoTitle)).setText(title);
            ((TextView) findViewById(R.id.videoTitle)).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            playWrapper.setVideoTitle(title);
            setTitle(title);
            if (playWrapper != null) {
                playWrapper.startPlay(url, accessToken);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报学习时长
     */
    private void reportPlayTime() {
        List<AudioPlayTime> audioPlayTimes = AudioPlayService.getPlayTimes();
        if (null == audioPlayTimes || audioPlayTimes.size() <= 0) {
            return;
        }
        AudioPlayTime playTime = null;
        // If no entry has a positive total, the loop leaves playTime at the last entry, which the
        // check below rejects.
        for (int i = 0; i < audioPlayTimes.size(); i++) {
            playTime = audioPlayTimes.get(i);
            //找到有效时长的缓存
            if (playTime.getTotalTime() > 0) {
                break;
            }
        }
        if (null == playTime || playTime.getTotalTime() <= 0) {
            return;
        }
        JSONObject jobj = new JSONObject();
        try {
            int totalTime;
            // Total time is divided by 1000 and rounded, with a floor of 1: a total of 400 gives 0
            // and is raised to 1, while 120000 gives 120.
            if (Math.round(playTime.getTotalTime() / 1000) < 1) {
                totalTime = 1;
            } else {
                totalTime = Math.round(playTime.getTotalTime() / 1000);
            }
            int temPlayTime = playTime.getPlayTime();
            int temPlayComplete = playTime.getPlayEnd();
            int temCurrentTime = Math.round(playTime.getCurrentTime() / 1000);
            // A finished track whose accumulated time is within one unit of the total is reported
            // as fully played. For example, total 120, playTime 119 and playEnd 1 become playTime
            // 120 and currentTime 120.
            if (temPlayComplete == 1 && Math.abs(totalTime - temPlayTime) <= 1) {
                temPlayTime = totalTime;
                temCurrentTime = temPlayTime;
            }
            jobj.put("id", playTime.getId());
            jobj.put("totalTime", String.valueOf(totalTime));    //播放总时长
            jobj.put("playTime", String.valueOf(temPlayTime));              //累积播放
            jobj.put("currentTime", String.valueOf(temCurrentTime));         //播放停留时间点
            jobj.put("playEnd", temPlayComplete);
            if (temPlayTime > 0) {
                callJs("onUxAudioPlayEnd", jobj.toString());
                Logger.info("onTimeStaticReport:" + jobj.toString());
                AudioPlayService.resetPlayTimes();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the placeholder's params with new full-width, 1px-high RelativeLayout params. true
     * clears the margins. false adds a top margin of the status bar height only while the current
     * height is at most 1, so a placeholder that already has a real height ends up 1px tall with
     * no margin.
     */
    private void adjustStatusBar(boolean isShowStatus) {
        View statusBar = findViewById(R.id.statusBar);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        if (isShowStatus) {
            linearParams.setMargins(0, 0, 0, 0);
        } else {
            AppLogger2.debug("statusBarHeight: " + statusBar.getLayoutParams().height);
            if (statusBar.getLayoutParams().height <= 1) {
                linearParams.setMargins(0, ViewUtils.getStatusBarHeight(), 0, 0);
            }
        }
        statusBar.setLayoutParams(linearParams);
    }

    @Override
    public void onViewsBound() {
        super.onViewsBound();
        setPageListener(this);
        if (getPageConfig() != null) {
            setPlayerVisible(getPageConfig().isPlayerVisible());
            getPageConfig().setTitleBarVisible(false);
            findViewById(R.id.igvWebBack).setOnClickListener(v -> handleBack());
        }
    }

    @Override
    public void onBridgeReady(JsBridge bridge) {
        super.onBridgeReady(bridge);
        initVideoView();
        initAudioView();
        durationHelper = new StaticSubjectDurationHelper(null);
        getLifecycle().addObserver(durationHelper);
    }

    /**
     * Only the play-start event is forwarded to the page, as onUxAudioPlayChanged with the media
     * id; end, pause and stop are ignored.
     */
    private void initAudioView() {
        halfAudioView = findViewById(R.id.audioView);
        audioController = new StandardAudioController(this, halfAudioView);
        audioController.setBackgroundPlay(backgroundPlay);
        getLifecycle().addObserver(audioController);
        audioController.setPlayListener(new AudioPlayerSimpleCallback() {
            @Override
            public void onPlayStart(String mediaId) {
                callJs("onUxAudioPlayChanged", mediaId);
            }

            @Override
            public void onPlayEnd(String mediaId) {

            }

            @Override
            public void onPlayVoicePause(String mediaId) {

            }

            @Override
            public void onPlayVoiceStop(String mediaId) {

            }
        });

    }

    /**
     * initPlayController reads views from playWrapper, so it runs right after the wrapper is built
     * and before the wrapper is registered as a lifecycle observer.
     */
    private void initVideoView() {

        videoView = findViewById(R.id.videoView);
        playWrapper = new PlayWrapperController(this, videoView, getIntent());
        initPlayController();
        getLifecycle().addObserver(playWrapper);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!videoMode) {
            if (wasAudioPlaying) {
                AudioPlayUtil.continuePlay(this, false);
            }
        }
    }

    /**
     * 页面切换的时候要暂停音频的的播放
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.info("VideoWebActivity::", "onPause:::" + AppHolder.getCurrentName() + ";;;" + ActivityTracker.getTopName());
        // Audio is paused only when AppHolder's current name differs from ActivityTracker's top
        // name; when they match, audio keeps playing through the pause.
        if (!AppHolder.getCurrentName().equals(ActivityTracker.getTopName())) {
            if (!videoMode) {
                wasAudioPlaying = audioController.isPlaying();
                AudioPlayUtil.pause(this, false);
            }
        }
    }

    /**
     * A lone action with id "4" opens the share dialog with the active player's URL and title; any
     * other non-empty list opens the general dialog. A null or empty list does nothing.
     */
    public void showMoreActionPop(View anchor) {
        if (moreActions == null || moreActions.size() == 0) {
            return;
        }
        if (moreActions.size() == 1 && moreActions.get(0).getId().equals("4")) {
            getCurrentTitle();
            app.share2.ShareHelper.showWhiteShareDialog(this, getCurrentUrl(), getCurrentTitle(), moreActions.get(0).getExtra());
        } else {
            MoreActionDialogs.showMoreActions(this, moreActions);
        }
    }

    /**
     * The video title bar's back button switches the player to portrait window mode, and its more
     * button opens the drawer. The error view's title is hidden.
     */
    private void initPlayController() {

        final TitleView titleView = playWrapper.getTitleView();
        titleView.setShowTitleBar(false);
        titleView.setTitleListener(new TitleViewCallBack() {
            @Override
            public void backOperation() {
                getVideoController(VideoWebActivity.this).switchWindowMode("screen_portrait");
            }

            @Override
            public void moreOperation() {
                showMorePopup(VideoWebActivity.this);
            }
        });

        //加载失败界面隐藏标题
        playWrapper.getErrorView().setErrorTitleVisiable(false);
        final VodControlView vodControlView = playWrapper.getVodControlView();
        // Entering full screen shows the big play button and hides the small full-screen and play
        // buttons.
        vodControlView.setSwitchScreenListener(new VodControlView.SwitchScreenListener() {
            @Override
            public void switchScreen() {
                getVideoController(VideoWebActivity.this).getPlayController().setBigPlayButtonVisiable(true);
                vodControlView.toggleFullScreen();
                vodControlView.showFullScreenButton(false);
                vodControlView.showPlayButton(false);
            }
        });

        // The full-screen button is shown only when the video view is not already full screen.
        if (!videoView.isFullScreen()) {
            vodControlView.showFullScreenButton(true);
        }
        playWrapper.getPlayController().setEnableInNormal(true);
    }

    /**
     * Static accessors give the anonymous listeners and the receiver access to instance state.
     */
    public static PlayWrapperController getVideoController(VideoWebActivity videoWebActivity) {
        return videoWebActivity.playWrapper;
    }

    public static void showMorePopup(VideoWebActivity videoWebActivity) {
        videoWebActivity.showMorePopupInternal();
    }

    /**
     * Each call builds a fresh drawer. Menu clicks go to MoreActionHandler with the video
     * wrapper's URL and title in either mode, and the brightness and volume sliders drive the
     * video play controller.
     */
    private void showMorePopupInternal() {
        morePopup = new WebDrawerPresenter();
        morePopup.showMoreActions(this, getMoreActions(), new ActionCallback() {
            @Override
            public void onMoreActionClick(MoreActionItem item) {
                MoreActionHandler.handleMoreAction(item, VideoWebActivity.this, getVideoController(VideoWebActivity.this).getCurrentUrl(), getVideoController(VideoWebActivity.this).getCurrentTitle(), UserInfoUtils.getAccessToken(), 0);
            }

            @Override
            public void onBrightnessChanged(float percent) {
                getVideoController(VideoWebActivity.this).getPlayController().slideToChageLight(percent);
            }

            @Override
            public void onVolumeChanged(float percent) {
                getVideoController(VideoWebActivity.this).getPlayController().slideToChageVolume(percent);
            }
        });
    }

    /**
     * Installs listeners through the static holders ShareListenerHolder and VideoInternalHold;
     * AudioPlayActivity also reads the video holder when it is destroyed. Share requests are
     * forwarded to ShareHelper.shareToPlatform.
     */
    private void setListeners(Context context) {
        ShareListenerHolder.setOnShareListener(new OnShareListener() {
            @Override
            public void share(Activity context, ShareExtra shareExtra, int platform) {
                ShareHelper.shareToPlatform(context, shareExtra, platform);
            }
        });
        VideoInternalHold.setOnInternalListener(new OnInternalListener() {
            @Override
            public void onPlayComplete(long totalLong, int sec, long playTotal, boolean complete) {
                if ((context instanceof CommonWebActivity
                        || context instanceof VideoWebActivity)) {
                    // Only positive totals and seconds reach the page. Total and played time are
                    // divided by 1000, so inputs 90000, 45, 60000, false send [90, 45, 60, false]
                    // to onUxVideoPlayEnd.
                    if (totalLong > 0 && sec > 0) {
                        int second = Math.round(playTotal / 1000);
                        Object[] params = new Object[]{Math.round(totalLong / 1000), sec, second, complete};
                        ((BaseWebActivity) context).callJs("onUxVideoPlayEnd", params);
                    }
                }
            }

            @Override
            public void onEnterNext(String nextUrl) {
            }
        });
    }

    /**
     * Listens for the system volume-change broadcast and the app's "should_pause_play" action. The
     * receiver is unregistered in onDestroy.
     */
    private void registerVolumeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("should_pause_play");
        receiver = new PlaybackReceiver();
        registerReceiver(receiver, filter);
        setListeners(this);
    }

    public static WebDrawerPresenter getMorePopup(VideoWebActivity videoWebActivity) {
        return videoWebActivity.morePopup;
    }

    public static void pauseAudioFromReceiver(VideoWebActivity videoWebActivity) {
        videoWebActivity.pauseAudio();
    }

    /**
     * Inner class so it can reach the activity. A volume change re-shows the drawer menu if one
     * has been created, and a pause request records the playing state and pauses audio.
     */
    public class PlaybackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                Logger.info("drawer::", "onReceive::系统音量改变广播");
                if (getMorePopup(VideoWebActivity.this) != null) {
                    getMorePopup(VideoWebActivity.this).showMoreMenu();
                }
            } else if ("should_pause_play".equals(action)) {
                pauseAudioFromReceiver(VideoWebActivity.this);
            }
        }
    }

    /**
     * Records whether audio was playing before pausing, so onResume can restart it. This runs in
     * either mode and does nothing before the controller exists.
     */
    private void pauseAudio() {
        if (null != audioController) {
            wasAudioPlaying = audioController.isPlaying();
            Logger.info("VideoWebActivity::", "pauseAudio::isAudioPrePlaying:" + wasAudioPlaying);
            AudioPlayUtil.pause(this, false);
        }
    }

    /**
     * Chosen by videoMode so the share dialog uses the active player's title.
     */
    private String getCurrentTitle() {
        if (videoMode) {
            return playWrapper.getCurrentTitle();
        }
        return audioController.getCurrentTitle();
    }

    /**
     * Chosen by videoMode so the share dialog uses the active player's URL.
     */
    private String getCurrentUrl() {
        if (videoMode) {
            return playWrapper.getCurrentUrl();
        }
        return audioController.getCurrentUrl();
    }
}
