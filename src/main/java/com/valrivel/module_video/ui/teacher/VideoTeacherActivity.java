/*
 * Plays a video in a player with gesture, title, progress, audio, completion and error overlays,
 * and opens a "more" menu built from JSON passed in the launching intent. getExtendIntentData
 * reads the extra info and the menu JSON into fields. addControllerView builds the overlays,
 * registers title and playback-state listeners, and looks up the web service through ARouter.
 * showMoreDialog and onMusicVolumeChanged both go through that service, so they do nothing while
 * it is null. When playback completes, a flagged video launches one follow-up screen, and a
 * lifecycle observer records play duration for the video URL.
 */
package com.valrivel.module_video.ui.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import me.jessyan.autosize.internal.CancelAdapt;
import com.valrivel.lib_base.bean.MoreActionItem;
import com.valrivel.lib_base.bean.VideoExtraInfo;
import com.valrivel.lib_base.helper.StaticSubjectDurationHelper;
import com.valrivel.lib_video.callback.StateChangeCallback;
import com.valrivel.lib_video.callback.TitleViewCallBack;
import com.valrivel.lib_video.player.controller.PlayController;
import com.valrivel.lib_video.ui.activity.BaseVideoActivity;
import com.valrivel.lib_video.ui.widget.TitleView;
import com.valrivel.module_video.R;

import callback.ActionCallback;

import app.video.VideoRouterService;

import ui.MoreActionView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * teacher视频播放页
 */
@Route(path = "/Media/tvideo")
public class VideoTeacherActivity extends BaseVideoActivity<PlayController> implements CancelAdapt {


    /**
     * Menu entries handed to showMoreActions. It stays null unless the intent carried a non-empty
     * JSON array.
     */
    public List<MoreActionItem> moreActions;

    /**
     * web 服务
     */
    public MoreActionView webService;

    /**
     * Read from the "video_extra_info" extra. Its token becomes accessToken, and its add-on value
     * decides whether completion launches a follow-up screen.
     */
    public VideoExtraInfo videoExtraInfo;

    /**
     * 是否调用过触发服务
     */
    public boolean addOnTriggered = false;

    /**
     * Built from mVideoUrl as it stands after super.onCreate and startPlay have run.
     */
    public StaticSubjectDurationHelper durationHelper;


    @Override
    public PlayController createController() {
        return new PlayController(this, mVideoView, playTime);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_parent_video;
    }

    @Override
    public void findView() {
        mVideoView = findViewById(R.id.videoView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPlay();

        //静态学科视频播放统计
        durationHelper = new StaticSubjectDurationHelper(mVideoUrl);
        // As a lifecycle observer, the helper receives this activity's lifecycle events without
        // further calls from here.
        getLifecycle().addObserver(durationHelper);
    }


    @Override
    public void getExtendIntentData(Intent intent) {
        videoExtraInfo = (VideoExtraInfo) intent.getSerializableExtra("video_extra_info");
        // A missing extra leaves accessToken at whatever value the base class gave it.
        if (videoExtraInfo != null) {
            accessToken = videoExtraInfo.getAccessToken();
        }
        String moreActionString = getIntent().getStringExtra("moreActionString");

        // A missing or empty string skips parsing, so moreActions stays null.
        if (!TextUtils.isEmpty(moreActionString)) {
            parseMoreActions(moreActionString);
        }
    }

    @Override
    public void addControllerView() {
        // The controller is attached to the view before any overlay is added to it.
        mPlaycontroller.setGestureEnabled(true);
        mVideoView.setVideoController(mPlaycontroller);
        mPlaycontroller.show();
        TitleView titleView = mPlaycontroller.addTitleView(mTitle);
        titleView.setShowTitleBar(true);
        // The title bar's back button closes the activity, and its more button opens the menu
        // dialog.
        titleView.setTitleListener(new TitleViewCallBack() {
            @Override
            public void moreOperation() {
                showMoreDialog();
            }

            @Override
            public void backOperation() {
                finish();
            }
        });
        mPlaycontroller.addPrepareView();
        mPlaycontroller.addVodControlView();
        mPlaycontroller.addGestureView();
        audioBackgroundView = mPlaycontroller.addAudioBackgroundView();
        // Applies the audio-mode UI right after its background view exists, using the current
        // isAudioMode.
        setAudioModeUI(isAudioMode);

        mPlaycontroller.addCompleteView();
        mPlaycontroller.addErrorView(mTitle);
        mVideoView.setStateChangeListener(new StateChangeCallback() {
            @Override
            public void playPrepared() {

            }

            @Override
            public void playCompleted() {
                // The flag makes the launch happen at most once per activity instance, even if the
                // video completes again after a replay. It only fires when getAddOn() equals 1.
                if (!addOnTriggered && videoExtraInfo != null && videoExtraInfo.getAddOn() == 1) {
                    addOnTriggered = true;
                    new VideoRouterService().launchWithExtra(VideoTeacherActivity.this, videoExtraInfo);
                }
            }

            @Override
            public void playError(String msg) {

            }

            @Override
            public void playerFullScreen() {

            }

            @Override
            public void playerNormal() {

            }
        });
        // Looks up the provider by route path and casts it to MoreActionView. The result may be
        // null, which is why every later use checks it.
        webService = (MoreActionView) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/router_module_web/service_web").navigation();
    }


    @Override
    public void onMusicVolumeChanged() {
        // A volume-change event from the base activity opens the service's more menu.
        if (webService != null) {
            webService.showMoreMenu();
        }
    }

    /**
     * 解析更多菜单的所有的action
     */
    private void parseMoreActions(String actionString) {
        try {
            JSONArray jsonArray = new JSONArray(actionString);
            // An empty array leaves moreActions null rather than an empty list.
            if (jsonArray.length() > 0) {
                moreActions = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    MoreActionItem actionItem = new MoreActionItem();
                    // optString yields an empty string for a missing key, so every text field is
                    // non-null.
                    actionItem.setId(object.optString("id"));
                    actionItem.setTitle(object.optString("title"));
                    actionItem.setIcon(object.optString("icon"));
                    actionItem.setType(object.optString("type"));
                    actionItem.setUrl(object.optString("url"));
                    actionItem.setIcon_black(object.optString("icon_black"));
                    // Extra and stat are set only when the key exists, so items without them keep
                    // the bean's default.
                    if (object.has("extra")) {
                        actionItem.setExtra(object.optJSONObject("extra"));
                    }
                    if (object.has("stat")) {
                        actionItem.setStat(object.optJSONObject("stat"));
                    }
                    moreActions.add(actionItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showMoreDialog() {
        if (webService == null) return;


        webService.showMoreActions(mActivity, moreActions, new ActionCallback() {

            @Override
            public void onMoreActionClick(MoreActionItem item) {
                // Rechecked because the click arrives later, from the service's own menu.
                if (webService != null) {
                    webService.dismissMoreMenu();
                    // Passes the current video URL and title, with a fixed last argument of 0.
                    webService.onMoreItemClick(item, mActivity, mVideoUrl, mTitle, 0);
                }
            }

            @Override
            public void onBrightnessChanged(float persent) {
                // Brightness and volume sliders in the service's menu are forwarded to the player
                // controller.
                mPlaycontroller.slideToChageLight(persent);
            }

            @Override
            public void onVolumeChanged(float persent) {
                mPlaycontroller.slideToChageVolume(persent);
            }
        });
    }


}
