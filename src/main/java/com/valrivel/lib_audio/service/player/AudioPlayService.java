/*
 * Runs audio playback as a started service: each start intent carries a numeric command, and
 * getIntentData sends it to play, pause, resume, seek, stop or foreground control. play() tears
 * down any earlier MediaPlayer, builds a new one with a local file or a network source that
 * carries token headers, and prepares it asynchronously. The prepared listener then applies the
 * speed and any stored seek, starts playback and starts a one-second Timer. Each timer tick
 * reports progress to the static IAudioPlayState listener and updates the static playTimes
 * records. mCurrentPlayState holds an integer state (-1 error, 0 idle, 1 preparing, 3 playing, 4
 * paused, 5 completed) that isInPlaybackState checks before the player is queried.
 */
package com.valrivel.lib_audio.service.player;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;

import com.valrivel.lib_audio.AudioManager;
import com.valrivel.lib_audio.audio.player.IAudioPlayState;
import com.valrivel.lib_audio.constant.PlayerConstants;
import com.valrivel.lib_audio.entity.AudioPlayItem;
import com.valrivel.lib_audio.entity.AudioPlayTime;
import com.valrivel.lib_audio.listener.PlayAdapterListener;
import com.valrivel.lib_audio.utils.NotificationUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.log.Logger;

/**
 * 音频播放服务
 */
public class AudioPlayService extends BaseService implements PlayAdapterListener {
    /**
     * Set only by play commands (1 or 2); play() and playNext index into it with
     * currentPlayPosition.
     */
    public List<AudioPlayItem> playList;
    public MediaPlayer mediaPlayer;
    public int mCurrentPlayState = 0;
    /**
     * True after a pause; this flag, not mediaPlayer.isPlaying(), decides whether continuePlay and
     * pauseOrContinue resume.
     */
    public boolean isPause = false;
    /**
     * startTimer creates these again each time, because a cancelled Timer cannot be scheduled
     * again; both are null while no progress updates run.
     */
    public Timer mTimer;
    public TimerTask mTimerTask;

    /**
     * Decides in play() how the item URL is opened: 1 as a file path, 2 as a network URI with
     * token headers.
     */
    public int commandType;
    public String accessToken;
    public boolean autoNext = false;
    public boolean loop = false;
    public int currentPlayPosition = 0;
    public AudioPlayItem mCurrentPlayItem;
    /**
     * Held in seconds; -1 means start from the beginning. play() stores it and onPrepared uses it
     * later.
     */
    public int seekPosition = -1; //从某个位置开始播放
    /**
     * Static, so every service instance shares it; stop() clears it, so callers must register
     * again with setAudioPlayState to keep getting callbacks.
     */
    public static IAudioPlayState audioPlayState;
    /**
     * Starts from the configured default, but play commands overwrite it with the intent extra,
     * which defaults to false.
     */
    public boolean isLoop = AudioManager.getConfig().defaultPlayLooping;

    //播放次数记录
    public static List<AudioPlayTime> playTimes;

    @Override
    public void getIntentData(Intent intent) {
        int command = intent.getIntExtra("commandType", -1);
        // Only a play command (1 local, 2 network) brings a list; the others keep it and its
        // source type, so auto-next after a pause still plays.
        if (command == 1 || command == 2) {
            playList = (List<AudioPlayItem>) intent.getSerializableExtra("playList");
            commandType = command;
            accessToken = intent.getStringExtra("accessToken");
            isLoop = intent.getBooleanExtra("isLoop", false);
        }
        // Seconds to start from or seek to; -1 when absent, which play() passes on as no seek.
        int currentTime = intent.getIntExtra("currentTime", -1);
        switch (command) {
            case 1://播放本地文件
            case 2://播放网络
                // On replay the current position is used instead of the extra. For example, 65400
                // ms becomes 65 s, and onPrepared seeks to 65000 ms. It is read before play()
                // destroys the old player.
                if (PlayerConstants.IS_PLAY_BACK) {
                    currentTime = (int) TimeUnit.MILLISECONDS.toSeconds(getCurrentPosition());
                    PlayerConstants.IS_PLAY_BACK = false;
                }
                if (playList != null && playList.size() > 0) {
                    playTimes = initPlayTimeList(playTimes, playList);
                    // An absent or unknown resId falls back to index 0.
                    currentPlayPosition = findPosition(intent.getStringExtra("resId"), playList);
                    play(currentTime);
                }
                break;
            case 3://暂停播放
                pauseOrContinue();
                break;
            case 4://停止播放
                stop();
                break;
            case 5://按拖动的进度播放
                seekTo(currentTime);
                break;
            case 6://暂停
                pause();
                break;
            case 7://继续播放
                continuePlay();
                break;
            case 8://获取当前播放时间
                getCurrentTime();
                break;
            case 9://释放焦点
                releaseFocus();
                break;
            case 11:
                stopForService();
                break;
            default:
                break;
        }
    }


    @Override
    public void initMediaPlayer() {
        // play() destroys the old player first, so a fresh one is normally built here.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setVolume(AudioManager.getConfig().defaultLeftVolume, AudioManager.getConfig().defaultRightVolume);
        mediaPlayer.setLooping(isLoop);
        // The partial wake lock keeps the CPU running with the screen off, and the Wi-Fi lock
        // keeps streamed sources reachable.
        mediaPlayer.setWakeMode(this, android.os.PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setScreenOnWhilePlaying(true);
        takeWifiLock();
        addListener();
    }

    //添加播放监听
    public void addListener() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Speed is applied before start(); playBack has an effect only on API 23 and
                // later.
                playBack(PlayerConstants.CURRENT_PLAYBACK_SPEED);
                mediaPlayer.start();
                isPause = false;
                // A pending seek from play() is applied after start, as whole seconds times 1000.
                if (seekPosition != -1) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    mediaPlayer.seekTo(seekPosition * 1000);
                    mediaPlayer.start();
                }
                startTimer();
                if(null != audioPlayState){
                    audioPlayState.onStarted();
                }
                // The state must be 3 before getDuration is called, since getDuration returns 0
                // while the state is still 1.
                setPlayState(3);
                if (audioPlayState != null) {
                    audioPlayState.onVoiceDuration(getDuration());
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Reset returns the player to idle. State -1 then blocks every query until play()
                // builds a new player.
                mp.reset();
                stopTimer();
                if(null != audioPlayState){
                    audioPlayState.onError("播放错误：" + what);
                }
                setPlayState(-1);
                return false;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Logger.info("播放完成");
                // Called before state 5 is set, because isInPlaybackState rejects 5 and the final
                // position would otherwise not be recorded.
                updateTime();
                stopTimer();
                if(null != audioPlayState){
                    audioPlayState.onComplete();
                }
                setPlayState(5);
                if(autoNext){
                    playNext();
                }
            }
        });
    }

    //播放
    @Override
    public void play(int currentTime) {
        try {
            // Playback goes on whatever requestFocus returns.
            requestFocus();
            stopTimer();
            // The old player is released and rebuilt, and its listeners are dropped, so its
            // callbacks cannot fire into the new playback.
            destoryMediaPlayer(); //释放当前mediaplayer
            if (mediaPlayer == null) {
                initMediaPlayer();
            }
            mCurrentPlayItem = playList.get(currentPlayPosition);
            String dataSource = mCurrentPlayItem.getUrl();
            if (commandType == 1) {
                mediaPlayer.setDataSource(context, Uri.fromFile(new File(dataSource)));
            } else if (commandType == 2) {
                Map<String, String> headers = new HashMap<>();
                // The same access token is sent both as an authorization header and as a ut
                // cookie.
                headers.put("authorization", accessToken);
                headers.put("Cookie", "ut=" + accessToken);
                mediaPlayer.setDataSource(context, Uri.parse(dataSource), headers);
            }
            // Preparation is asynchronous. The state stays 1 until onPrepared, so seek, duration
            // and position calls do nothing or return 0 until then.
            mediaPlayer.prepareAsync();
            setPlayState(1);
            startForService(mCurrentPlayItem);
            // onPrepared reads this value once preparation finishes.
            seekPosition = currentTime;
            isPause = false;
        } catch (Exception e) {
            e.printStackTrace();
            setPlayState(-1);
            if(null != audioPlayState){
                audioPlayState.onError("播放失败：" + e.getMessage());
            }
        }
    }

    /**
     * At the last item it wraps to index 0 only when loop is true; otherwise playback ends.
     * Passing -1 starts the next item from the beginning.
     */
    private void playNext() {
        if (playList != null && playList.size() > 0) {
            if (currentPlayPosition < playList.size() - 1) {
                currentPlayPosition++;
                play(-1);
            } else if (loop) {
                currentPlayPosition = 0;
                play(-1);
            }
        }
    }

    //播放倍速
    private void playBack(float rate) {
        // PlaybackParams exists only from API 23; on older devices the speed stays normal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(rate);
                mediaPlayer.setPlaybackParams(playbackParams);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("倍速播放失败：" + e.getMessage());
            }
        }
    }

    //从某个时间点播放
    @Override
    public void seekTo(int msec) {
        // Acts only while playing or paused. The argument is multiplied by 1000, so callers pass
        // seconds; for example, 30 seeks to 30000 ms.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec * 1000);
        }
    }

    @Override
    public void pause() {
        // Guarded by isPause, so a repeated pause sends no second onPause.
        if (!isPause) {
            stopTimer();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            setPlayState(4);
            isPause = true;
            if(null != audioPlayState){
                audioPlayState.onPause();
            }
        }
    }

    //是否正在播放
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public void stop() {
        // After reset the player object stays in idle state; the next play() releases it.
        if (mediaPlayer == null) return;
        mediaPlayer.reset();
        setPlayState(0);
        isPause = false;
        stopTimer();
        if (audioPlayState != null) {
            audioPlayState.onStop();
        }
        releaseWifiLock();
        // The listener is dropped after onStop, so later events are silent until setAudioPlayState
        // is called again.
        audioPlayState = null;
    }

    //获取当前播放的时间
    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    //获取媒体文件总时长
    public int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void continuePlay() {
        // Does nothing unless playback was paused through pause or pauseOrContinue.
        if (isPause) {
            startTimer();
            mediaPlayer.start();
            isPause = false;
            setPlayState(3);
            if(null != audioPlayState){
                audioPlayState.onStarted();
            }
        }
    }

    @Override
    public void pauseOrContinue() {
        // Chooses between resume and pause by isPause alone.
        if (isPause) {
            startTimer();
            mediaPlayer.start();
            isPause = false;
            setPlayState(3);
            if(null != audioPlayState){
                audioPlayState.onStarted();
            }
        } else {
            stopTimer();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            isPause = true;
            setPlayState(4);
            if(null != audioPlayState){
                audioPlayState.onPause();
            }
        }
    }

    @Override
    public void audioFocusLoss() {
        // Also reached on transient and ducking losses, since BaseService forwards every focus
        // change at or below AUDIOFOCUS_LOSS here.
        pause();
    }

    @Override
    public void audioFocusGain() {
    }

    @Override
    public void audiofocusLossTransient() {
    }

    //销毁播放器
    public void destoryMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                // Listeners are cleared before reset so the old player cannot trigger completion
                // or prepared callbacks.
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                setPlayState(0);
            }
            // Runs even when there is no player, pairing with takeWifiLock in initMediaPlayer.
            releaseWifiLock();
        } catch (Exception e) {
            //不处理异常
        }
    }

    //错误、空闲、准备中、完成等状态下不可操作播放器
    public boolean isInPlaybackState() {
        return mediaPlayer != null && mCurrentPlayState != -1 && mCurrentPlayState != 0 && mCurrentPlayState != 1 && mCurrentPlayState != 8 && mCurrentPlayState != 5;
    }

    //设置播放状态
    public void setPlayState(int state) {
        mCurrentPlayState = state;
    }

    public static void setAudioPlayState(IAudioPlayState audioPlayState) {
        AudioPlayService.audioPlayState = audioPlayState;
    }

    //播放进度时间
    private void updateTime() {
        // Runs on the Timer thread. The player is copied to a local so a destroy cannot null it
        // between the check and the calls, and an IllegalStateException from a released player
        // ends the tick quietly.
        MediaPlayer player = mediaPlayer;
        if (player == null || !isInPlaybackState()) return;
        int currentTime;
        int totalTime;
        try {
            currentTime = player.getCurrentPosition();
            totalTime = player.getDuration();
        } catch (IllegalStateException e) {
            return;
        }
        // Positions of zero are neither reported nor recorded.
        if (currentTime > 0) {
            if (audioPlayState != null) {
                audioPlayState.onTimeUpdate(currentTime);
            }
            // Each tick adds one to the item's play count, so the count tracks the number of
            // one-second progress reports.
            updatePlayTime(playTimes, mCurrentPlayItem, currentTime, totalTime);
        }
    }

    public static List<AudioPlayTime> getPlayTimes() {
        return playTimes;
    }

    //释放播放次数记录资源
    public static void resetPlayTimes() {
        playTimes = null;
    }

    private void getCurrentTime() {
        // Unlike getCurrentPosition, this does not check the play state; it reports milliseconds.
        if (mediaPlayer != null && audioPlayState != null) {
            audioPlayState.onVoiceCurrentTime(mediaPlayer.getCurrentPosition());
        }
    }

    private void startTimer() {
        // Any running timer is cancelled first, so only one progress task runs at a time.
        stopTimer();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    updateTime();
                }
            };
        }
        // The first update runs at once, then every 1000 ms on the Timer's background thread.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimerTask.cancel();
            mTimer = null;
            mTimerTask = null;
        }
    }

    //前台服务
    private void startForService(AudioPlayItem playItem) {
        // Uses notification id 1, so each new item replaces the same notification.
        startForeground(1, NotificationUtil.buildNotification(context, playItem));
    }

    private void stopForService() {
        stopForeground(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        if (mediaPlayer != null) {
            try {
                // stop() throws IllegalStateException in idle or error states; the exception is
                // ignored so release still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {

            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        releaseWifiLock();
        stopForeground(true);
        stopSelf();
        releaseFocus();
    }
}
