/*
 * Full-screen audio player page for the /Web/audio route. onCreate sets up a transparent title bar
 * with a more button, then runs initAudioController before initData, because initData starts
 * playback on the controller that initAudioController creates. initData reads a JSON string from
 * the "dataString" extra, takes the title and an optional "moreAction" list from it, and starts
 * playback with the current access token. The controller and the optional duration helper are
 * lifecycle observers, so they follow this activity's lifecycle without further calls here.
 * onDestroy restores the shared playback speed and notifies the global video listener.
 */
package com.solrino.module_web.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.solrino.module_web.R;
import com.valrivel.lib_audio.audio.controller.StandardAudioController;
import com.valrivel.lib_audio.constant.PlayerConstants;
import com.valrivel.lib_audio.entity.AudioDetail;
import com.valrivel.lib_audio.entity.AudioSourceData;
import com.valrivel.lib_audio.view.audio.AudioFullScreenView;
import com.valrivel.lib_base.base.BaseActivity;
import com.valrivel.lib_base.bean.MoreActionItem;
import com.valrivel.lib_base.helper.StaticSubjectDurationHelper;
import com.valrivel.lib_video.listener.VideoInternalHold;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.UserInfoUtils;
import app.content.AudioSourceParser;
import app.content.MoreActionDialogs;
import app.content.MoreActionParser;
import app.log.Logger;
import com.alibaba.android.arouter.facade.annotation.Route;
import app.share2.ShareHelper;

@Route(path = "/Web/audio")
public class AudioPlayActivity extends BaseActivity {

    /**
     * 封装的全屏播放器
     */
    public AudioFullScreenView fullScreenAudioView;
    /**
     * 播放器
     */
    public StandardAudioController audioController;
    /**
     * 是否在后台播放
     */
    public boolean backgroundPlay = true;

    /**
     * Title parsed from the launch data; it is shown in the title bar and passed to the share
     * dialog.
     */
    public String title;
    public String accessToken;

    /**
     * 静态课堂时长和进度回调Helper
     */
    public StaticSubjectDurationHelper durationHelper;
    /**
     * Stays null until initData parses a non-empty "moreAction" array; while it is null,
     * showMoreActions does nothing.
     */
    public List<MoreActionItem> moreActions;
    /**
     * Share link passed to the white share dialog in showMoreActions.
     */
    public String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_audio_play);
        bindViews(this);
        fullScreenAudioView = findViewById(R.id.audioView);
        // Marked full screen before initAudioController wraps this view in the controller.
        fullScreenAudioView.isFullScreen = true;
        setLeftImage(R.mipmap.nav_back_ico);
        setLeftImageSize(48, 30);
        //重置导航栏
        setTitleBarColor(R.color.transparent);
        getStatusBarView().setBackgroundColor(getResources().getColor(R.color.transparent));
        setTitleTextColor(R.color.black);
        showRightImage(R.drawable.ic_more_black);

        setIgvRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreActions();
            }
        });
        initAudioController();
        initData();
    }

    /**
     * A single action with id "4" goes straight to the share dialog with that item's extra data.
     * Any other list opens the general action dialog, including a list of several items that
     * contains id "4". Only null returns early, so an empty list still reaches the general dialog.
     */
    public void showMoreActions() {
        if (moreActions == null) {
            return;
        }
        if (moreActions.size() == 1 && moreActions.get(0).getId().equals("4")) {
            ShareHelper.showWhiteShareDialog(this, url, title, moreActions.get(0).getExtra());
        } else {
            MoreActionDialogs.showMoreActions(this, moreActions);
        }
    }

    /**
     * backgroundPlay is applied before any source is started. Registering the controller as a
     * lifecycle observer lets it react to this activity's lifecycle events.
     */
    private void initAudioController() {
        audioController = new StandardAudioController(this, fullScreenAudioView);
        audioController.setBackgroundPlay(backgroundPlay);
        getLifecycle().addObserver(audioController);
    }

    /**
     * Malformed JSON is caught and only printed, which leaves title and moreActions unset.
     * Playback is still attempted with the same raw string.
     */
    private void initData() {
        String data = getIntent().getStringExtra("dataString");
        Logger.info("dataString::" + data);
        accessToken = UserInfoUtils.getAccessToken();
        try {
            JSONObject dataInfo = new JSONObject(data);
            title = dataInfo.optString("title");
            setTitle(title);
            JSONArray moreArray = dataInfo.optJSONArray("moreAction");
            if (moreArray != null && moreArray.length() > 0) {
                moreActions = MoreActionParser.parseMoreActions(moreArray);
            } else {
                // An absent or empty "moreAction" array hides the right-hand more button.
                setRightVisible(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The raw string is parsed a second time for the audio source, independently of the try
        // block above.
        AudioSourceData audioSourceData = AudioSourceParser.parseAudioSource(data);
        audioController.startPlay(audioSourceData, accessToken);
        List<AudioDetail> sourceList = audioSourceData.getSource();
        if (sourceList != null) {
            // Only the first source whose URL contains "h5_release_1" gets a duration helper. If
            // no URL matches, durationHelper stays null.
            for (int i = 0; i < sourceList.size(); i++) {
                if (sourceList.get(i).getUrl().contains("h5_release_1")) {
                    String audioUrl = sourceList.get(i).getUrl();
                    durationHelper = new StaticSubjectDurationHelper(audioUrl, backgroundPlay);
                    getLifecycle().addObserver(durationHelper);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //重置为1.0倍速
        PlayerConstants.CURRENT_PLAYBACK_SPEED = 1.0f;
        // The -1 values carry no valid time. The listener that VideoWebActivity registers ignores
        // calls whose total or seconds are not positive, so it sends nothing to its page for them.
        if (VideoInternalHold.getOnInternalListener() != null) {
            VideoInternalHold.getOnInternalListener().onPlayComplete(-1L, -1, -1L, false);
        }
    }

}
