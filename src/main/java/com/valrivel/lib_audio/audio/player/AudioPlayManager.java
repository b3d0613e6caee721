/*
 * Wraps the static AudioPlayUtil commands for one player, either the background-music one or the
 * regular one as chosen by isBgm, and relays the service's playback events to a single
 * AudioPlayerCallback. play and playList pass the shared iAudioPlayState listener along with the
 * request, then record the id they were given in mLastPlayId. Every relayed event is tagged with
 * that id. Events that arrive while mCallback is null are dropped, so register the callback with
 * setAudioPlayListener before playing.
 */
package com.valrivel.lib_audio.audio.player;

import android.content.Context;
import android.text.TextUtils;

import com.valrivel.lib_audio.callback.AudioPlayerCallback;
import com.valrivel.lib_audio.entity.AudioPlayItem;

import java.util.List;

import app.log.Logger;

public class AudioPlayManager {
    public Context mContext;
    /**
     * Set by the two-argument constructor and read on every call, so each command goes to the
     * background-music service when true and to the regular service otherwise.
     */
    public boolean isBgm=false;
    /**
     * Id attached to every forwarded event; it holds the id of the latest successful play or
     * playList call, so late events from an earlier item are reported under the newer id.
     */
    public String mLastPlayId;
    public AudioPlayerCallback mCallback;

    public AudioPlayManager(Context context) {
        mContext = context;
    }
    public AudioPlayManager(Context context, boolean isBGM) {
        mContext = context;
        isBgm=isBGM;
    }

    /**
     * Sends the toggling command, unlike pauseAudio, which sends the pause-only command.
     */
    public void pause() {
        AudioPlayUtil.pauseOrContinue(mContext,isBgm);

    }

    /**
     * One listener instance handed to the service on every play call; each method maps one service
     * event onto the matching AudioPlayerCallback method, adding mLastPlayId, and does nothing
     * while no callback is set.
     */
    public final IAudioPlayState iAudioPlayState = new IAudioPlayState() {
        @Override
        public void onVoiceDuration(int time) {
            if (mCallback != null) {
                mCallback.onVoiceDuration(mLastPlayId, time);
            }
        }

        @Override
        public void onVoiceCurrentTime(int time) {
            if (mCallback != null) {
                mCallback.onVoiceCurrentTime(mLastPlayId, time);
            }
        }

        @Override
        public void onTimeUpdate(int position) {
            if (mCallback != null) {
                mCallback.onVoiceTimeUpdate(mLastPlayId, position);
            }
        }

        @Override
        public void onStarted() {
            if (mCallback != null) {
                mCallback.onPlayStart(mLastPlayId);
            }
        }

        @Override
        public void onPause() {
            if (mCallback != null) {
                mCallback.onPlayVoicePause(mLastPlayId);
            }
        }

        @Override
        public void onStop() {
            if (mCallback != null) {
                mCallback.onPlayVoiceStop(mLastPlayId);
            }
        }

        @Override
        public void onComplete() {
            if (mCallback != null) {
                mCallback.onPlayEnd(mLastPlayId);
            }
        }

        @Override
        public void onError(String error) {
            if (mCallback != null) {
                mCallback.onPlayError(mLastPlayId, error);
            }
        }
    };

    public void getCurrentTime(String id) {
        AudioPlayUtil.getCurrentTime(mContext,isBgm);

    }

    public void play(String token, String id, String url, int currentTime) {
        // Defaults to no auto play and otherwise behaves exactly like the five-argument overload.
        boolean autoPlay = false;
        play(autoPlay, token, id, url, currentTime);

    }

    public void play(boolean autoPlay, String token, String id, String url, int currentTime) {
        if (TextUtils.isEmpty(url)) {
            Logger.error("play audio url is null.");
            return;
        }
        // Any url starting with http, including one starting with https, takes the network route
        // with the token. Everything else, such as a file path, is treated as local and the token
        // is not sent. autoPlay is passed into the util's loop parameter, which becomes the isLoop
        // extra.
        if (url.startsWith("http")) {
            //播放网络url语音文件
            AudioPlayUtil.playFromNetUrl(mContext, autoPlay, isBgm, token, url, currentTime, iAudioPlayState);
        } else {
            //播放本地语音文件
            AudioPlayUtil.playFromSDCard(mContext, autoPlay, isBgm, url, currentTime, iAudioPlayState);

        }
        // Reached only for a non-empty url, so an empty url returns early and leaves the previous
        // id in place.
        mLastPlayId = id;
    }

    public void playList(boolean loop, boolean autoPlay, String token, List<AudioPlayItem> urlList, String id, int currentTime) {
        // The loop flag selects the route. True sends the list as local files without token or id;
        // false sends it on the network route together with token and id.
        if (loop) {
            //播放本地语音文件
            AudioPlayUtil.playFromSDCardList(mContext, autoPlay, isBgm, urlList, currentTime, iAudioPlayState);
        } else {
            //播放网络url语音文件
            AudioPlayUtil.playFromNetUrlList(mContext, autoPlay, isBgm, token, urlList, id, currentTime, iAudioPlayState);

        }
        mLastPlayId = id;
    }

    public void pauseAudio() {
        AudioPlayUtil.pause(mContext, isBgm);
    }

    public void stop() {
        AudioPlayUtil.stop(mContext,isBgm);

    }

    public void playBack() {
        AudioPlayUtil.playBack(mContext,isBgm);
    }

    public void setAudioPlayListener(AudioPlayerCallback callback) {
        mCallback = callback;
    }

    public void stopForService() {
        AudioPlayUtil.stopForService(mContext,isBgm);
    }
}
