/*
 * Supplies the shared Android plumbing for the audio player service. onCreate stores the context
 * and AudioManager and then asks the subclass to build its player, and onStartCommand forwards
 * each non-null intent to getIntentData. One listener handles audio focus and routes focus changes
 * to abstract hooks, and a Wi-Fi lock is held during playback. Helpers find an item by id and keep
 * per-item play records in AudioPlayTime lists.
 */
package com.valrivel.lib_audio.service.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valrivel.lib_audio.entity.AudioPlayItem;
import com.valrivel.lib_audio.entity.AudioPlayTime;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

public abstract class BaseService extends Service {
    /**
     * Set to the service itself in onCreate; null before that.
     */
    public Context context;
    public AudioManager audioManager;
    public WifiManager.WifiLock wifiLock;

    /**
     * 音频焦点变化监听回调
     */
    public AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // AUDIOFOCUS_LOSS_TRANSIENT is also below AUDIOFOCUS_LOSS, so a transient loss calls
            // both hooks, and a ducking loss also calls audioFocusLoss.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                audiofocusLossTransient();
            }
            if (focusChange <= AudioManager.AUDIOFOCUS_LOSS) {
                Logger.info("音频焦点丢失");
                audioFocusLoss();
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                Logger.info("音频焦点获取");
                audioFocusGain();
            }
        }
    };

    /**
     * 获取intent数据
     */
    public abstract void getIntentData(Intent intent);

    /**
     * 初始化
     */
    public abstract void initMediaPlayer();

    /**
     * 音频焦点丢失
     */
    public abstract void audioFocusLoss();

    /**
     * 音频焦点获取
     */
    public abstract void audioFocusGain();

    /**
     * 音频焦点临时丢失
     */
    public abstract void audiofocusLossTransient();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; clients control the service only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        // The audio manager is fetched before the subclass builds its player.
        initAudioService();
        initMediaPlayer();
    }

    /**
     * 获取音频服务
     */
    private void initAudioService() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may restart the service with a null intent, which is ignored here.
        if (intent != null) {
            getIntentData(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 获取音频焦点
     */
    public boolean requestFocus() {
        int audioFocus;
        // API 26 and later use AudioFocusRequest with delayed gain allowed. The Handler is bound
        // to the calling thread's looper, so focus callbacks arrive there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_UNKNOWN)
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).build();

            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(afChangeListener, new Handler()).build();
            audioFocus = audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioFocus = audioManager.requestAudioFocus(afChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        Logger.info("是否获取了音频焦点：" + audioFocus);
        // A delayed grant returns AUDIOFOCUS_REQUEST_DELAYED, which counts as false here.
        return audioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * 释放音频焦点
     */
    public void releaseFocus() {
        if (audioManager != null) {
            Logger.info("释放音频焦点");
            audioManager.abandonAudioFocus(afChangeListener);
        }
    }

    /**
     * 申请wifi锁
     */
    public void takeWifiLock() {
        // Each call creates and acquires a new lock and stores it in wifiLock.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "wifilock");
        wifiLock.acquire();
        Logger.info("acquire wifi-lock!");
    }

    /**
     * 释放wifi锁
     */
    public void releaseWifiLock() {
        // The isHeld check skips release when the lock is not held.
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
            Logger.info("release wifi-lock!");
        }
    }

    /**
     * 根据id查找item对应的位置
     */
    public int findPosition(String id, List<AudioPlayItem> playList) {
        // A null or empty id, or no match, yields 0. For example, id b in items indexed a, b, c
        // gives 1.
        if (TextUtils.isEmpty(id)) return 0;
        for (int i = 0; i < playList.size(); i++) {
            if (!TextUtils.isEmpty(id) && playList.get(i).getIndex().equals(id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 初始化播放时长、次数
     */
    public List<AudioPlayTime> initPlayTimeList(List<AudioPlayTime> playTimes, List<AudioPlayItem> playList) {
        // Builds a list only when none exists; an existing list is returned unchanged, even for a
        // different playlist.
        if (playList != null && playList.size() > 0 && playTimes == null) {
            playTimes = new ArrayList<>();
            for (int i = 0; i < playList.size(); i++) {
                AudioPlayTime time = new AudioPlayTime();
                time.setUrl(playList.get(i).getUrl());
                time.setId(playList.get(i).getIndex());
                playTimes.add(time);
            }
        }
        return playTimes;
    }

    /**
     * 更新播放时长、次数
     */
    public void updatePlayTime(List<AudioPlayTime> playTimes, AudioPlayItem playItem, int currentTime, int totalTime) {
        if (playTimes == null) return;
        for (int i = 0; i < playTimes.size(); i++) {
            AudioPlayTime time = playTimes.get(i);
            // Items are matched by index id, and only the first match is updated.
            if (playItem != null && time.getId().equals(playItem.getIndex())) {
                time.setPlayTime(time.getPlayTime() + 1);
                time.setTotalTime(totalTime);
                time.setCurrentTime(currentTime);
                // Times are in milliseconds. For example, a total of 180000 and a current of
                // 179400 differ by 600, which is under 1000, so the item is marked as played to
                // the end.
                if (Math.abs(totalTime - currentTime) < 1000) {
                    time.setPlayEnd(1);
                }
                break;
            }
        }
    }
}
