/*
 * The controller calls attach first and then the four state callbacks, and each callback sets this
 * view's visibility from showTitleBar together with the wrapper's full-screen, showing and locked
 * state. canShow combines showTitleBar and full screen into the one test that onVisibilityChanged
 * and unlock rely on. The back and more clicks go to titleListener whenever one is set.
 */
package com.valrivel.lib_video.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivel.lib_video.R;
import com.valrivel.lib_video.callback.TitleViewCallBack;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The player's title bar: back, title and more. It shows and hides with the controller, in full
 * screen or, after setShowTitleBar(true), also in the normal window; it stays hidden while locked
 * and before the video is prepared. Without a listener, back leaves full screen or closes the page.
 */
public class TitleView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach and null until then, so the back click, canShow, onPlayerStateChanged and
     * onLockStateChanged all check it before use.
     */
    public ControlWrapper mControlWrapper;
    public View titleContainer;
    public TextView tvTitle;
    public View btnBack;
    public View btnMore;
    /**
     * When true, the bar may show in the normal window, and the play-state and player-state
     * callbacks leave its visibility as it is instead of hiding it.
     */
    public boolean showTitleBar = false;
    public TitleViewCallBack titleListener;

    public TitleView(@NonNull Context context) {
        this(context, null);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar starts hidden and appears only when a controller callback shows it.
        setVisibility(GONE);
        // getLayoutId runs inside this constructor, so an override (as in TitleViewParent) must
        // not depend on subclass fields. Its layout must also hold the four ids looked up below,
        // or setting the click listeners throws a NullPointerException.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        titleContainer = findViewById(R.id.titleContainer);
        tvTitle = findViewById(R.id.tvVideoTitle);
        btnBack = findViewById(R.id.btnVideoBack);
        btnMore = findViewById(R.id.btnVideoMore);
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener takes over back completely; the fallback below runs only when none is
                // set.
                if (titleListener != null) {
                    titleListener.backOperation();
                    return;
                }
                // If the screen is not full and no Activity is found, this click does nothing.
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
                    mControlWrapper.toggleFullScreen(activity);
                } else if (activity != null) {
                    activity.finish();
                }
            }
        });
        btnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the more button does nothing.
                if (titleListener != null) {
                    titleListener.moreOperation();
                }
            }
        });
    }

    public int getLayoutId() {
        return R.layout.video_layout_title_view;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * This only stores the flag; the visibility changes at the next controller callback.
     */
    public void setShowTitleBar(boolean show) {
        this.showTitleBar = show;
    }

    public void setShowMore(boolean show) {
        btnMore.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitleListener(TitleViewCallBack listener) {
        this.titleListener = listener;
    }

    /**
     * Always true with showTitleBar; otherwise true only while the wrapper reports full screen.
     */
    public boolean canShow() {
        return showTitleBar || (mControlWrapper != null && mControlWrapper.isFullScreen());
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Outside full screen and without showTitleBar, the controller's show and hide requests
        // are ignored, so the bar keeps its current visibility.
        if (!canShow()) {
            return;
        }
        if (isVisible) {
            // Checking the current visibility first keeps the animation from replaying when the
            // controller repeats a show or hide.
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
                if (anim != null) {
                    startAnimation(anim);
                }
            }
        } else if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (anim != null) {
                startAnimation(anim);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // With showTitleBar on, these states change nothing; for example, after
                // STATE_ERROR a bar visible in the normal window stays visible. States not listed
                // here, such as playing, never touch the bar.
                if (!showTitleBar) {
                    setVisibility(GONE);
                }
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            // Entering full screen shows the bar at once only if the controls are showing and not
            // locked; otherwise a later onVisibilityChanged shows it.
            if (mControlWrapper != null && mControlWrapper.isShowing() && !mControlWrapper.isLocked()) {
                setVisibility(VISIBLE);
            }
        } else if (!showTitleBar) {
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar even with showTitleBar set; unlocking shows it again only if
        // canShow holds and the controls are showing.
        if (isLocked) {
            setVisibility(GONE);
        } else if (canShow() && mControlWrapper != null && mControlWrapper.isShowing()) {
            setVisibility(VISIBLE);
        }
    }
}
