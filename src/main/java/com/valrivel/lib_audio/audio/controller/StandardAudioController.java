/*
 * Drives an AudioView from a list of audio items. startPlay turns an AudioSourceData into
 * AudioPlayItems, picks the current id and calls playAudio. playAudio builds one AudioPlayManager
 * whose callback feeds progress, pause, stop and end events back into the view and an optional
 * listener. playNext, playPre and playBack only move currentResId and call playAudio again, and
 * onPlayEnd chooses between replaying and advancing from currentMode. When this object observes a
 * Lifecycle, the annotated methods pause, resume and release playback through AudioPlayUtil,
 * steered by backgroundPlay and isBgm.
 */
package com.valrivel.lib_audio.audio.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valrivel.lib_audio.audio.player.AudioPlayManager;
import com.valrivel.lib_audio.audio.player.AudioPlayUtil;
import com.valrivel.lib_audio.callback.AudioPlayerCallback;
import com.valrivel.lib_audio.callback.AudioPlayerSimpleCallback;
import com.valrivel.lib_audio.constant.PlayerConstants;
import com.valrivel.lib_audio.entity.AudioDetail;
import com.valrivel.lib_audio.entity.AudioPlayItem;
import com.valrivel.lib_audio.entity.AudioSourceData;
import com.valrivel.lib_audio.view.audio.AudioView;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StandardAudioController extends AbsAudioViewController {
    public Activity mContext;
    //播放到哪条了
    public String currentResId;
    //播放列表
    public List<AudioPlayItem> playItemList;

    //循环模式（单循、全循）
    public int currentMode = 101;
    /**
     * Optional listener; every use is null-checked, so playback works without one.
     */
    public AudioPlayerSimpleCallback simpleCallback;
    //判断音频，是在线还是本地
    public boolean isLocal = false;
    //是否后台播放
    public boolean backgroundPlay = false;

    public AudioPlayManager audioPlayManager;
    public AudioView audioView;
    public String mCurrentTitle;
    public String mCurrentUrl;

    /**
     * Passed to every AudioPlayUtil call and pushed to the view by setBgmPlay.
     */
    public boolean isBgm = false;
    /**
     * Set true on each time update and false on pause, stop, error and end, so it follows reported
     * progress rather than the play request.
     */
    public boolean isPlaying = false;//用来判断是是否在播放
    /**
     * Set by the pause callback so the next onPlayStart resumes the animation instead of
     * restarting it.
     */
    public boolean isPause = false;
    /**
     * Forwarded to AudioPlayManager.playList; the one-argument startPlay leaves it null.
     */
    public String accessToken;

    public StandardAudioController(Activity context, AudioView view) {
        mContext = context;
        audioView = view;
        audioView.setController(this);
    }

    /**
     * Returns the first item whose index equals the id, or null for an empty id or no match;
     * playAudio turns null into a toast and an early return.
     */
    private AudioPlayItem findCurrentItem(String currentResId) {
        AudioPlayItem result = null;
        for (int i = 0; i < playItemList.size(); i++) {
            if (!TextUtils.isEmpty(currentResId)
                    && playItemList.get(i).getIndex().equals(currentResId)) {
                result = playItemList.get(i);
                return result;
            }
        }
        return result;
    }

    @Override
    public int getCurrentMode() {
        return currentMode;
    }

    @Override
    public String getCurrentResId() {
        return currentResId;
    }

    @Override
    public List<AudioPlayItem> getPlayItemList() {
        return playItemList;
    }

    @Override
    public String getCurrentTitle() {
        return mCurrentTitle;
    }
    @Override
    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * With background play enabled, playback keeps going while the observed lifecycle is paused,
     * and onResume likewise skips continuePlay.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (!backgroundPlay) {//不是后台播放，才会暂停
            AudioPlayUtil.pause(mContext, isBgm);
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (!backgroundPlay) {//不是后台播放，才会继续播放
            AudioPlayUtil.continuePlay(mContext, isBgm);
        }
    }

    /**
     * Plays the item matching currentResId; startPlay passes 0 or the parsed saved time, while
     * replay and track changes pass -1.
     */
    @Override
    public void playAudio(int lastPlayTime) {
        //查找当前要播放的条目
        AudioPlayItem audioPlayItem = findCurrentItem(currentResId);
        //如果为null，则提示后返回
        if (audioPlayItem == null) {
            // The toast is posted through runOnUiThread, so it is shown on the main thread
            // whichever thread called playAudio.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("未匹配到要播放的音频资源");
                }
            });
            return;
        }
        // Title and URL are recorded before playing, so getCurrentTitle and getCurrentUrl reflect
        // the selected item even if playback later fails.
        audioView.setAudioTitle(audioPlayItem);
        mCurrentUrl = audioPlayItem.getUrl();
        mCurrentTitle = audioPlayItem.getTitle();

        // The manager and its listener are created only on the first play; later calls reuse them.
        if (audioPlayManager == null) {
            audioPlayManager = new AudioPlayManager(mContext);
            audioPlayManager.setAudioPlayListener(new AudioPlayerCallback() {
                @Override
                public void onPlayStart(String resId) {
                    if (simpleCallback != null)
                        simpleCallback.onPlayStart(resId);
                    // isPause separates a resume after onPlayVoicePause, which continues the
                    // animation, from a fresh start.
                    if (isPause) {
                        audioView.resumeAnimation();
                        isPause = false;
                    } else {
                        audioView.startAnimation();
                    }
                }

                @Override
                public void onPlayVoicePause(String resId) {
                    audioView.pauseAnimation();
                    isPause = true;
                    isPlaying = false;
                    if (simpleCallback != null)
                        simpleCallback.onPlayVoicePause(resId);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            audioView.setOnPause();
                        }
                    });
                }

                @Override
                public void onPlayVoiceStop(String resId) {
                    isPlaying = false;
                    if (simpleCallback != null)
                        simpleCallback.onPlayVoiceStop(resId);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            audioView.setOnStop();
                        }
                    });
                }

                // Errors only stop the animation and clear isPlaying; the optional listener is not
                // told and no next item is chosen.
                @Override
                public void onPlayError(String resId, String message) {
                    isPlaying = false;
                    audioView.pauseAnimation();
                }

                @Override
                public void onPlayEnd(String resId) {
                    audioView.pauseAnimation();
                    isPlaying = false;
                    if (simpleCallback != null)
                        simpleCallback.onPlayEnd(resId);
                    // Auto-advance happens only while the view is visible and the activity is not
                    // finishing, so setVisibility(false) stops the chain.
                    if (audioView.getVisibility() == View.VISIBLE && !mContext.isFinishing()) {
                        // Single mode replays the same currentResId with -1; any other mode moves
                        // to the next item, wrapping to the first.
                        if (currentMode == 102) {
                            playAudio(-1);
                        } else {
                            playNext();
                        }
                    }
                }

                @Override
                public void onVoiceCurrentTime(String resId, int currentPosition) {
                }

                @Override
                public void onVoiceDuration(String resId, int totalDuration) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            audioView.setTotalDuration(totalDuration);
                        }
                    });
                }

                @Override
                public void onVoiceTimeUpdate(String resId, int currentPosition) {
                    isPlaying = true;
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            audioView.setTimeUpdate(currentPosition);
                        }
                    });
                }
            });
        }
        // The whole list and current id are passed on every call, and isLocal is read here, so
        // setLocal must come before the play it should affect.
        audioPlayManager.playList(isLocal, false, accessToken, playItemList, currentResId, lastPlayTime);
    }

    public void setPlayListener(AudioPlayerSimpleCallback callback) {
        simpleCallback = callback;
    }

    @Override
    public void playBack() {
        // Sets the shared PlayerConstants.IS_PLAY_BACK flag before replaying; nothing in this
        // class resets it.
        PlayerConstants.IS_PLAY_BACK = true;
        // Finds the current item's position (the last match if ids repeat, 0 if none) and replays
        // that same item, so an unmatched id plays the first item.
        int currentIndex = 0;
        for (int i = 0; i < playItemList.size(); i++) {
            if (playItemList.get(i).getIndex().equals(currentResId)) {
                currentIndex = i;
            }
        }
        currentResId = playItemList.get(currentIndex).getIndex();
        playAudio(-1);
    }

    @Override
    public void playNext() {
        int currentIndex = 0;
        for (int i = 0; i < playItemList.size(); i++) {
            if (playItemList.get(i).getIndex().equals(currentResId)) {
                currentIndex = i;
            }
        }
        // Wraps around: with 3 items and currentIndex 2, nextIndex stays 0; an unmatched id leaves
        // currentIndex 0, so index 1 plays.
        int nextIndex = 0;
        if (currentIndex < playItemList.size() - 1) {
            nextIndex = currentIndex + 1;
        }
        currentResId = playItemList.get(nextIndex).getIndex();
        playAudio(-1);
    }

    @Override
    public void playPre() {
        int currentIndex = 0;
        for (int i = 0; i < playItemList.size(); i++) {
            if (playItemList.get(i).getIndex().equals(currentResId)) {
                currentIndex = i;
            }
        }
        // Wraps backwards: with 3 items and currentIndex 0, preIndex stays 2; otherwise it is
        // currentIndex - 1.
        int preIndex = playItemList.size() - 1;
        if (currentIndex > 0) {
            preIndex = currentIndex - 1;
        }
        currentResId = playItemList.get(preIndex).getIndex();
        playAudio(-1);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void release() {
        // Audio focus is released before the null check, so it happens even when no view is
        // attached.
        AudioPlayUtil.releaseFocus(mContext, isBgm);
        if (audioView == null) {
            return;
        }
        audioView.release();
        audioView.releaseAnimation();
    }

    @Override
    public void seekTo(int duration) {
        AudioPlayUtil.seekTo(mContext, duration, isBgm);
    }

    public void setBackgroundPlay(boolean play) {
        backgroundPlay = play;
    }

    public void setBgmPlay(boolean isBgm) {
        this.isBgm = isBgm;
        this.audioView.setBgmPlay(isBgm);
    }

    @Override
    public void setCurrentResId(String currentResId) {
        this.currentResId = currentResId;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * Toggles between VISIBLE and GONE; the GONE case also releases the view and disables the
     * auto-advance in onPlayEnd.
     */
    @Override
    public void setVisibility(boolean isVisibility) {
        if (audioView != null) {
            audioView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
            if (!isVisibility) {
                audioView.release();
            }
        }
    }

    /**
     * Replaces the list only when the source list is non-empty; a null or empty source keeps the
     * earlier list and selection and plays nothing.
     */
    public void startPlay(AudioSourceData audioSourceData, String accessToken) {
        this.accessToken = accessToken;
        //首先获取到data里面包含什么东西
        //播放id,断点时间，audioSoure资源列表
        String currentPlayId = audioSourceData.getPlayId();
        // The saved time arrives as a string: empty becomes 0, "1500" becomes 1500 via
        // Integer.parseInt, which throws NumberFormatException for non-numeric text.
        String lastPlayTime = audioSourceData.getLastPlayTime();
        List<AudioDetail> audioSourceList = audioSourceData.getSource();
        if (audioSourceList != null && audioSourceList.size() > 0) {
            playItemList = new ArrayList<>();
            for (AudioDetail soureDetail : audioSourceList) {
                //将AudioDetail,放入AudioPlayItem
                AudioPlayItem audioPlayItem = new AudioPlayItem();
                // The source id becomes the item's index, which every lookup by currentResId
                // compares against.
                audioPlayItem.setIndex(soureDetail.getId());
                audioPlayItem.setTitle(soureDetail.getTitle());
                audioPlayItem.setUrl(soureDetail.getUrl());
                playItemList.add(audioPlayItem);
            }
            // A missing play id becomes an empty string, which findCurrentItem never matches, so
            // playAudio shows the toast instead of picking a default item.
            currentResId = TextUtils.isEmpty(currentPlayId) ? "" : currentPlayId;
            //播放音频
            playAudio(TextUtils.isEmpty(lastPlayTime) ? 0 : Integer.parseInt(lastPlayTime));
        }
    }

    @Override
    public void startPlay(AudioSourceData audioSourceData) {
        // Same as the two-argument form with a null access token.
        startPlay(audioSourceData, null);
    }

    @Override
    public void switch2ModeAll() {
        currentMode = 101;
    }

    @Override
    public void switch2ModeSingle() {
        currentMode = 102;
    }
}
