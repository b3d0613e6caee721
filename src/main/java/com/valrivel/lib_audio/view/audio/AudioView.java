/*
 * Abstract FrameLayout base for an audio player panel: a subclass supplies a layout through
 * getLayout, and the attribute constructor inflates it, looks up the child views, builds a cover
 * rotation animator and wires the controls. User actions go out to audioController (seek,
 * previous, next, loop mode) or to AudioPlayUtil (play/pause, stop). The public setters such as
 * setTimeUpdate, setTotalDuration and setOnPause update the seek bar, time labels and play icon.
 * isFullScreen, which this class only reads, picks between two drawable sets and gates the cover
 * animation. setController must be called before the seek, previous, next or loop-mode controls
 * are used, since their listeners call audioController directly.
 */
package com.valrivel.lib_audio.view.audio;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import com.valrivel.lib_audio.R;
import com.valrivel.lib_audio.audio.controller.AbsAudioViewController;
import com.valrivel.lib_audio.audio.player.AudioPlayUtil;
import com.valrivel.lib_audio.entity.AudioPlayItem;
import com.valrivel.lib_audio.listener.PlayListListener;
import com.valrivel.lib_audio.utils.DataUtil;
import com.valrivel.lib_audio.view.audio.playback.DataSource;
import com.valrivel.lib_audio.view.audio.playback.PlayBackListUtil;
import com.valrivel.lib_audio.view.audio.playlist.PlayListUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;

import com.jakewharton.rxbinding4.view.RxView;

import app.log.Logger;

public abstract class AudioView extends FrameLayout {

    public SeekBar seekBar;
    public ImageView igvPlay;
    public ImageView igvPre;
    public ImageView igvNext;
    public LinearLayout llSwithMode;
    public LinearLayout llPlayList;
    public LinearLayout llPlayBack;
    public TextView currTime;
    public TextView audioTitle;
    public TextView totalTime;
    public ImageView loopMode;
    public TextView loopText;
    public ImageView ivCover;
    /**
     * 播放列表监听器
     */
    public PlayListListener playListListener;

    public AbsAudioViewController audioController;


    /**
     * True while the user drags the seek bar; setTimeUpdate skips updates then, so playback ticks
     * don't move the thumb under the finger.
     */
    public boolean isSeekDraging = false;

    /**
     * Passed along to every AudioPlayUtil call this view makes.
     */
    public boolean isBgm = false;
    public boolean isFullScreen = false;

    public Context mContext;
    public ObjectAnimator objectAnimator;

    /**
     * Only calls super: no layout is inflated, so the view fields, mContext and the animator stay
     * null.
     */
    public AudioView(@NonNull Context context) {
        super(context);
    }

    public AudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // initView must run first, because initAnimation targets ivCover and addListener registers
        // on the views it finds.
        initView();
        initAnimation();
        addListener();
    }

    private void initAnimation() {
        // One full turn takes 10000 ms and repeats forever at constant speed because of the linear
        // interpolator; it is only started by startAnimation.
        objectAnimator = ObjectAnimator.ofFloat(ivCover, "rotation", 0.0f, 360.0f);
        objectAnimator.setDuration(10000);
        objectAnimator.setRepeatCount(Animation.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * Called from the AudioView constructor before a subclass's own fields are initialized, so an
     * implementation should return a constant resource.
     */
    public abstract int getLayout();

    private void initView() {
        // Inflated without a parent, then added with MATCH_PARENT in both directions, so the panel
        // fills this FrameLayout whatever the layout root declares.
        View view = LayoutInflater.from(getContext()).inflate(getLayout(), null);
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        seekBar = view.findViewById(R.id.seekBar);
        igvPlay = view.findViewById(R.id.igvPlay);
        llPlayList = view.findViewById(R.id.llPlayList);
        igvPre = view.findViewById(R.id.igvPre);
        igvNext = view.findViewById(R.id.igvNext);
        llSwithMode = view.findViewById(R.id.llSwithMode);
        currTime = view.findViewById(R.id.curr_time);
        loopMode = view.findViewById(R.id.loopMode);
        loopText = view.findViewById(R.id.loopText);
        totalTime = view.findViewById(R.id.total_time);
        audioTitle = view.findViewById(R.id.audioTitle);
        ivCover = view.findViewById(R.id.ivCover);
        // findViewById returns null for an id the layout lacks; llPlayBack and audioTitle are
        // null-checked later, while the other views are used unchecked.
        llPlayBack = view.findViewById(R.id.llPlayBack);
    }

    private void addListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both user drags and setProgress calls, so the current-time label
                // follows the bar either way.
                currTime.setText(DataUtil.stringForTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekDraging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekDraging = false;
                int progress = seekBar.getProgress();
                // Integer division truncates, so a progress of 65432 seeks to 65.
                audioController.seekTo((progress / 1000));
            }
        });
        igvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only toggles playback; the icon changes later through setTimeUpdate, setOnPause
                // or setOnStop.
                AudioPlayUtil.pauseOrContinue(mContext, isBgm);
            }
        });
        igvPre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the bar and both time labels first, so the old track's position is not
                // left on screen.
                resetView();
                audioController.playPre();
            }
        });
        igvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetView();
                audioController.playNext();
            }
        });
        llSwithMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getCurrentMode returns 101 the mode switches to single; any other value
                // switches to all. The icon, label and toast then follow the new mode.
                if (audioController.getCurrentMode() == 101) {
                    audioController.switch2ModeSingle();
                    if (isFullScreen) {
                        loopMode.setImageResource(R.drawable.ic_audio_play_single);
                    } else {
                        loopMode.setImageResource(R.drawable.ic_audio_single);
                    }
                    loopText.setText(R.string.vaudio_loop_single);
                    Toast.makeText(mContext, R.string.vaudio_loop_single, Toast.LENGTH_SHORT).show();
                } else {
                    audioController.switch2ModeAll();
                    if (isFullScreen) {
                        loopMode.setImageResource(R.drawable.ic_audio_play_loop);
                    } else {
                        loopMode.setImageResource(R.drawable.ic_audio_loop);
                    }
                    loopText.setText(R.string.vaudio_loop_all);
                    Toast.makeText(mContext, R.string.vaudio_loop_all, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Ignore repeated clicks within two seconds
        RxView.clicks(llPlayList).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit clickEvent) throws Throwable {
                // A listener set with setPlayListListener takes over; otherwise a default list is
                // added through PlayListUtil.
                if (playListListener != null) {
                    playListListener.playList(AudioView.this, audioController);
                } else {
                    new PlayListUtil().addDefaultPlayList(mContext, AudioView.this, audioController);
                }
            }
        });
        // The lookup can return null, so this handler is registered only when the view exists.
        if (llPlayBack != null) {
            RxView.clicks(llPlayBack).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit clickEvent) throws Throwable {
                    new PlayBackListUtil().addDefaultPlayBackList(mContext, DataSource.getPlayBackData(), audioController);
                }
            });
        }
    }

    /**
     * true shows the play drawable and false the pause drawable, taken from the full-screen or
     * normal set.
     */
    public void setIGVPlay(boolean isPlay) {
        if (isPlay) {
            if (isFullScreen) {
                igvPlay.setBackgroundResource(R.drawable.ic_audio_play_new);
            } else {
                igvPlay.setBackgroundResource(R.drawable.ic_audio_play);
            }

        } else {
            if (isFullScreen) {
                igvPlay.setBackgroundResource(R.drawable.ic_audio_pause_new);
            } else {
                igvPlay.setBackgroundResource(R.drawable.ic_audio_pause);
            }
        }
    }

    public void setTimeUpdate(int current) {
        // Skipped while dragging. Otherwise sets the label and bar to current, in the same unit as
        // setTotalDuration's maximum, and shows the pause drawable that setIGVPlay(false) uses.
        if (!isSeekDraging) {
            currTime.setText(DataUtil.stringForTime(current));
            seekBar.setProgress(current);
            if (isFullScreen) {
                igvPlay.setBackgroundResource(R.drawable.ic_audio_pause_new);
            } else {
                igvPlay.setBackgroundResource(R.drawable.ic_audio_pause);
            }
        }
    }

    public void resetView() {
        seekBar.setProgress(0);
        currTime.setText(DataUtil.stringForTime(0));
        totalTime.setText(DataUtil.stringForTime(0));
    }

    /**
     * setOnStop and setOnPause both show the play drawable.
     */
    public void setOnStop() {
        if (isFullScreen) {
            igvPlay.setBackgroundResource(R.drawable.ic_audio_play_new);
        } else {
            igvPlay.setBackgroundResource(R.drawable.ic_audio_play);
        }

    }

    public void setOnPause() {
        if (isFullScreen) {
            igvPlay.setBackgroundResource(R.drawable.ic_audio_play_new);
        } else {
            igvPlay.setBackgroundResource(R.drawable.ic_audio_play);
        }
    }

    public void setTotalDuration(int total) {
        totalTime.setText(DataUtil.stringForTime(total));
        seekBar.setMax(total);
    }

    public void setPlayListListener(PlayListListener listener) {
        this.playListListener = listener;
    }

    public void setController(AbsAudioViewController controller) {
        this.audioController = controller;
    }

    public void setBgmPlay(boolean bgm) {
        isBgm = bgm;
    }

    /**
     * item must not be null whenever the title view exists.
     */
    public void setAudioTitle(AudioPlayItem item) {
        if (audioTitle != null) {
            audioTitle.setText(item.getTitle());
        }
    }

    public void release() {
        // Stops playback before stopping the play service, with isBgm passed to both calls.
        AudioPlayUtil.stop(mContext, isBgm);
        AudioPlayUtil.stopPlayService(mContext, isBgm);
    }

    public void startAnimation() {
        Logger.log("开启动画");
        // Does nothing outside full-screen or after releaseAnimation has cleared the animator.
        if (isFullScreen && objectAnimator != null) {
            objectAnimator.start();
        }
    }

    public void releaseAnimation() {
        Logger.log("释放动画资源");
        if (objectAnimator != null) {
            objectAnimator.cancel();
            // Clearing the field turns later start, pause and resume calls into no-ops; nothing
            // here recreates the animator.
            objectAnimator = null;
        }
    }

    public void pauseAnimation() {
        Logger.log("暂停动画");
        if (isFullScreen && objectAnimator != null) {
            objectAnimator.pause();
        }
    }

    public void resumeAnimation() {
        Logger.log("恢复动画");
        if (isFullScreen && objectAnimator != null) {
            objectAnimator.resume();
        }
    }
}
