/*
 * Background audio service that plays a list of items with MediaPlayer, driven by integer commands
 * read from intents in getIntentData. A start command (1 local file, 2 network) stores the list,
 * rebuilds the play-time records, picks the start index and calls play, which replaces the player
 * and prepares it asynchronously; onPrepared then starts playback, applies any pending seek and
 * starts a one-second timer whose ticks report the position and record progress. Other commands
 * pause, resume, toggle, stop, seek or report the position on the current player. The static
 * playTimes list and the static audioPlayState callback are shared beyond one instance.
 */
package com.valrivel.lib_audio.service.player;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;

import com.valrivel.lib_audio.AudioManager;
import com.valrivel.lib_audio.audio.player.IAudioPlayState;
import com.valrivel.lib_audio.entity.AudioPlayItem;
import com.valrivel.lib_audio.entity.AudioPlayTime;
import com.valrivel.lib_audio.listener.PlayAdapterListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.log.Logger;

public class AudioBGMPlayService extends BaseService implements PlayAdapterListener {

    public MediaPlayer mediaPlayer;

    /**
     * Codes set in this class: 0 stopped, 1 after prepareAsync, 3 started, 4 paused, 5 completed,
     * -1 error; isInPlaybackState treats 3 and 4 as playable.
     */
    public int mCurrentPlayState = 0;

    public boolean isPause = false;

    public AudioPlayItem mCurrentPlayItem;

    public Timer mTimer; // 播放定时器

    public TimerTask mTimerTask; //播放定时器任务

    /**
     * Static so the records survive across service instances; getPlayTimes reads them and
     * resetPlayTimes sets them to null, after which the next start rebuilds them.
     */
    public static List<AudioPlayTime> playTimes;

    /**
     * Every callback site checks for null, and stop clears it, so no callbacks arrive after a stop
     * until setAudioPlayState is called again.
     */
    public static IAudioPlayState audioPlayState ;//播放状态回调

    public List<AudioPlayItem> playList;

    public boolean autoNext = false;

    /**
     * With autoNext at its default false, completion does not advance; loop only matters once
     * playNext reaches the last item.
     */
    public boolean loop = false;

    public int currentPlayPosition = 0;

    public String accessToken;

    /**
     * Start offset in seconds, -1 for none; onPrepared multiplies it by 1000 for MediaPlayer's
     * milliseconds.
     */
    public int seekPosition = -1;

    public int commandType;
    /**
     * Read from the config when the service is constructed, replaced by the isLoop extra on each
     * start command, and applied by initMediaPlayer through setLooping.
     */
    public boolean isLoop=  AudioManager.getConfig().bgmDefaultPlayLooping;

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        if (mediaPlayer != null){
            // stop throws IllegalStateException when the player is in a state that cannot stop,
            // for example after a reset; swallowing it lets release still run.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {

            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        releaseWifiLock();
        stopForeground(true);  //关闭前台通知
        stopSelf();            //service关闭方法
    }

    @Override
    public void initMediaPlayer() {
        if (mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setVolume(AudioManager.getConfig().bgmDefaultLeftVolume,
                AudioManager.getConfig().bgmDefaultRightVolume);
        // The settings are applied on every call, including when an existing player is reused.
        mediaPlayer.setLooping(isLoop);
        mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK); //设置cpu在熄屏后工作
        mediaPlayer.setScreenOnWhilePlaying(true);
        takeWifiLock(); //防止wifi关闭
        // A player created in play starts without listeners, so they are attached each time it is
        // initialised.
        addListener();
    }
    //初始化播放事件
    public void addListener() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                isPause = false;
                // With a pending seek the player is paused, moved and restarted; for example
                // seekPosition 30 seeks to 30000 ms.
                if (seekPosition != -1) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    mediaPlayer.seekTo(seekPosition * 1000);
                    mediaPlayer.start();
                }
                startTimer();
                if (audioPlayState != null) {
                    audioPlayState.onStarted();
                }

                // State 3 has to be set before onVoiceDuration, because getDuration returns 0
                // while the state is still 1 from play.
                setPlayState(3);

                if (audioPlayState != null) {
                    audioPlayState.onVoiceDuration(getDuration());
                }
            }

        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // reset returns the player to idle; returning false lets MediaPlayer also invoke
                // the completion listener, which then runs updateTime and sets state 5.
                mp.reset();
                stopTimer();
                if (audioPlayState != null) {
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
                Logger.log("播放完成");
                // The final position is recorded before the timer stops, so the last second is
                // saved.
                updateTime();
                stopTimer();
                if (audioPlayState != null) {
                    audioPlayState.onComplete();
                }
                setPlayState(5);

                if (autoNext) {
                    playNext();
                }

            }
        });
    }

    @Override
    public void seekTo(int time) {
        // Ignored unless the player is started or paused; time is in seconds.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(time * 1000);
        }
    }

    @Override
    public void pause() {
        // The isPause flag makes a repeated pause a no-op, and the timer stops first so nothing is
        // recorded while paused.
        if (!isPause) {
            stopTimer();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            setPlayState(4);
            isPause = true;
            if (audioPlayState != null)
                audioPlayState.onPause();
        }
    }

    @Override
    public void continuePlay() {
        // Only resumes after pause set the flag; the state of the player itself is not checked.
        if (isPause) {
            startTimer();
            mediaPlayer.start();
            isPause = false;
            setPlayState(3);
            if (audioPlayState != null)
                audioPlayState.onStarted();
        }
    }

    @Override
    public void pauseOrContinue() {
        // Toggles on isPause, doing the same steps as continuePlay or pause.
        if (isPause) {
            startTimer();
            mediaPlayer.start();
            isPause = false;
            setPlayState(3);
            if (audioPlayState != null)
                audioPlayState.onStarted();
        } else {
            stopTimer();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            isPause = true;
            setPlayState(4);
            if (audioPlayState != null)
                audioPlayState.onPause();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        // reset keeps the instance and moves it to idle, so a later play still destroys and
        // recreates it.
        mediaPlayer.reset();
        stopTimer();
        setPlayState(0);
        isPause = false;
        if (audioPlayState != null) {
            audioPlayState.onStop();
        }
        releaseWifiLock();
        audioPlayState = null;
    }

    @Override
    public void play(int seekPosition) {
        try {
            stopTimer();
            // Every play starts from a fresh player, which clears the previous data source and
            // listeners; after destoryMediaPlayer the field is normally null, so initMediaPlayer
            // runs.
            destoryMediaPlayer();
            if (mediaPlayer == null) {
                initMediaPlayer();
            }
            mCurrentPlayItem = playList.get(currentPlayPosition);
            String url = mCurrentPlayItem.getUrl();
            // commandType selects the source: 1 treats url as a local file path, 2 as a network
            // URI; any other value sets no source.
            if (commandType == 1) {
                mediaPlayer.setDataSource(context, Uri.fromFile(new File(url)));
            } else if (commandType == 2) {
                Map<String, String> headers = new HashMap<>();
                // The token is sent both as the authorization header and as the ut cookie.
                headers.put("authorization", accessToken);
                headers.put("Cookie", "ut=" + accessToken);
                mediaPlayer.setDataSource(context, Uri.parse(url), headers);
            }
            mediaPlayer.prepareAsync();
            setPlayState(1);
            // Stored for onPrepared, which reads it once asynchronous preparation finishes.
            this.seekPosition = seekPosition;
            isPause = false;

        } catch (Exception e) {
            e.printStackTrace();
            setPlayState(-1);
            if (audioPlayState != null) {
                audioPlayState.onError("播放失败：" + e.getMessage());
            }
        }
    }

    @Override
    public void audioFocusGain() {

    }

    @Override
    public void audioFocusLoss() {

    }

    @Override
    public void audiofocusLossTransient() {

    }

    @Override
    public void getIntentData(Intent intent) {
        // Only a start (1 local, 2 network) brings a list; the other commands keep it and its
        // source type, so auto-next after a pause still plays. A missing commandType is -1 and
        // matches no branch.
        int command = intent.getIntExtra("commandType", -1);
        if (command == 1 || command == 2) {
            playList = (List<AudioPlayItem>) intent.getSerializableExtra("playList");
            commandType = command;
            accessToken = intent.getStringExtra("accessToken");
            isLoop = intent.getBooleanExtra("isLoop", AudioManager.getConfig().bgmDefaultPlayLooping);
        }
        // The currentTime extra is in seconds; it is the start offset for commands 1 and 2 and the
        // seek target for command 5.
        int seekPosition = intent.getIntExtra("currentTime", -1);
        if (command == 1 || command == 2) {
            if (playList != null && playList.size() > 0) {
                // The play-time records are rebuilt for the new list before playback starts.
                playTimes = initPlayTimeList(playTimes, playList);
                // resId selects the start item through findPosition.
                currentPlayPosition = findPosition(intent.getStringExtra("resId"), playList);
                play(seekPosition);
            }
        } else if (command == 3) {//暂停或继续
            pauseOrContinue();
        } else if (command == 4) {
            stop();
        } else if (command == 5) {
            seekTo(seekPosition);
        } else if (command == 6) {
            pause();
        } else if (command == 7) {
            continuePlay();
        } else if (command == 8) {
            getCurrentTime();
        }
    }

    //获取当前播放的位置
    private void getCurrentTime() {
        if (mediaPlayer != null) {
            if (audioPlayState != null) {
                // Reports MediaPlayer's position in milliseconds, unlike the seek inputs, which
                // are in seconds.
                audioPlayState.onVoiceCurrentTime(mediaPlayer.getCurrentPosition());
            }
        }
    }

    //播放下一首
    private void playNext() {
        if (playList != null && playList.size() > 0) {
            // For a 3-item list at index 2, playback wraps to index 0 only when loop is true;
            // otherwise it stops after the last item.
            if (currentPlayPosition < playList.size() - 1) {
                currentPlayPosition = currentPlayPosition + 1;
                play(-1);
            } else {
                if (loop) {
                    currentPlayPosition = 0;
                    play(-1);
                }
            }
        }
    }


    public void destoryMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                // Listeners are removed before reset so the old player cannot fire a late prepared
                // or completion callback into the new one.
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            releaseWifiLock();
        } catch (Exception e) {

        }

    }

    // 更新当前播放的时间
    private void updateTime() {
        // A local copy is taken because this runs on the Timer thread while play or destroy may
        // null the field; an IllegalStateException from a reset or released player is swallowed.
        MediaPlayer player = mediaPlayer;
        try {
            // A position of 0 is skipped, so nothing is reported or recorded before playback has
            // moved.
            if (player != null && player.getCurrentPosition() > 0) {
                if (audioPlayState != null) {
                    audioPlayState.onTimeUpdate(player.getCurrentPosition());
                }
                updatePlayTime(playTimes, mCurrentPlayItem, player.getCurrentPosition(), player.getDuration());
            }
        } catch (IllegalStateException e) {

        }
    }

    /**
     * 开始定时器
     */
    private void startTimer() {
        // Stopping first keeps a single schedule running; a cancelled Timer cannot be reused, and
        // stopTimer nulls both, so a new Timer and task are built here.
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
        // No delay and a 1000 ms period: updateTime runs once immediately and then every second on
        // the Timer's own thread.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // Both are cancelled and nulled so that startTimer builds replacements.
            mTimerTask.cancel();
            mTimer = null;
            mTimerTask = null;
        }
    }


    public static List<AudioPlayTime> getPlayTimes() {
        return playTimes;
    }

    public long getCurrentPosition() {
        // Returns 0 while preparing, stopped, completed or after an error.
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public void setPlayState(int state) {
        mCurrentPlayState = state;
    }

    // 错误、未设置、准备中、完成等状态不算可播放状态
    public boolean isInPlaybackState() {
        return (mediaPlayer != null
                && mCurrentPlayState != -1
                && mCurrentPlayState != 0
                && mCurrentPlayState != 1
                && mCurrentPlayState != 8
                && mCurrentPlayState != 5
        );
    }

    public static void setAudioPlayState(IAudioPlayState audioPlayState1) {
        audioPlayState = audioPlayState1;
    }

    //清空播放记录
    public static void resetPlayTimes() {
        playTimes = null;
    }
}
