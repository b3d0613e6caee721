/*
 * Extends the gesture controller with a lock button, a loading spinner and a large centre
 * play/pause button, and offers helpers that attach the standard overlay components. Play-state
 * callbacks record currentState and set the spinner and button for each state. Player-state
 * callbacks place the lock button for normal or full screen and move it clear of a display cutout,
 * and visibility callbacks show or hide both buttons along with the controller. The
 * showBigPlayButton flag is shared by these paths and decides whether the big button may appear;
 * locking clears it and unlocking sets it.
 */
package com.valrivel.lib_video.player.controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivel.lib_video.R;
import com.valrivel.lib_video.ui.widget.AudioBackgroundView;
import com.valrivel.lib_video.ui.widget.CompleteView;
import com.valrivel.lib_video.ui.widget.ErrorView;
import com.valrivel.lib_video.ui.widget.GestureView;
import com.valrivel.lib_video.ui.widget.LiveControlView;
import com.valrivel.lib_video.ui.widget.PrepareView;
import com.valrivel.lib_video.ui.widget.TitleView;
import com.valrivel.lib_video.ui.widget.VodControlView;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 直播/点播 控制器，继承{@link GestureVideoController}，实现手势操作
 */
public class StandardVideoController extends GestureVideoController {

    public ProgressBar mLoadingProgress;

    public ImageView mLockButton;

    public ImageView igvPlayButton;

    /**
     * Gates the big button in the click, play-state and visibility handlers;
     * setBigPlayButtonVisiable overwrites it, so an unlock through onLockStateChanged leaves it
     * true even if a caller had set it false.
     */
    public boolean showBigPlayButton = true;

    /**
     * Last play state passed to onPlayStateChanged; isPlayButtonState reads it to decide whether
     * the big button may show.
     */
    public int currentState;

    /**
     * Set true when play state 5 arrives; nothing in this class sets it back to false, so it stays
     * true for the life of this controller unless changed from outside.
     */
    public boolean hasCompleted = false;

    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }

    @Override
    public void initView() {
        super.initView();
        mLockButton = findViewById(R.id.lock);
        mLoadingProgress = findViewById(R.id.loading);
        igvPlayButton = findViewById(R.id.igvPlayButton);
        // addListener dereferences the buttons looked up above, so it must run after these
        // lookups.
        addListener();
    }

    private void addListener() {
        mLockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mControlWrapper.toggleLockState();
                // The big button is hidden while locked and shown otherwise, but only when the
                // showBigPlayButton flag allows it.
                if (showBigPlayButton) {
                    igvPlayButton.setVisibility(isLocked() ? GONE : VISIBLE);
                }
            }
        });
        igvPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from isPlaying before togglePlay runs, so a playing video
                // gets icon_play2 and a non-playing one gets icon_pause2 as the toggle happens.
                igvPlayButton.setImageResource(mControlWrapper.isPlaying() ? R.mipmap.icon_play2 : R.mipmap.icon_pause2);
                togglePlay();
            }
        });
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            mLockButton.setSelected(true);
            // Going through setBigPlayButtonVisiable also rewrites showBigPlayButton, so while
            // locked the other handlers keep the big button hidden.
            setBigPlayButtonVisiable(false);
            Toast.makeText(getContext(), R.string.dkplayer_locked, Toast.LENGTH_SHORT).show();
        } else {
            mLockButton.setSelected(false);
            setBigPlayButtonVisiable(true);
            Toast.makeText(getContext(), R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The base handler runs first, then the state is stored for isPlayButtonState.
        super.onPlayStateChanged(playState);
        currentState = playState;
        switch (playState) {
            // States -1, 2, 6 and 7 only hide the spinner; the big button keeps whatever
            // visibility it had.
            case -1:
            case 2:
            case 6:
            case 7:
                mLoadingProgress.setVisibility(GONE);
                break;
            case 0:
                mLockButton.setSelected(false);
                mLoadingProgress.setVisibility(GONE);
                break;
            // State 1 is the only case that shows the spinner, and it hides the big button at the
            // same time.
            case 1:
                mLoadingProgress.setVisibility(VISIBLE);
                igvPlayButton.setVisibility(GONE);
                break;
            case 3:
                // Here the big button appears only while the controller itself is showing, and its
                // icon becomes icon_pause2; state 4 sets icon_play2 instead.
                if (isShowing() && showBigPlayButton) {
                    igvPlayButton.setVisibility(VISIBLE);
                }
                mLoadingProgress.setVisibility(GONE);
                igvPlayButton.setImageResource(R.mipmap.icon_pause2);
                break;
            case 4:
                igvPlayButton.setImageResource(R.mipmap.icon_play2);
                mLoadingProgress.setVisibility(GONE);
                break;
            // State 5 clears both buttons and the lock selection, and records completion for
            // isHasCompleted.
            case 5:
                mLoadingProgress.setVisibility(GONE);
                mLockButton.setVisibility(GONE);
                mLockButton.setSelected(false);
                igvPlayButton.setVisibility(GONE);
                hasCompleted = true;
                break;
            // Any unlisted state hides the big button but leaves the spinner as it was.
            default:
                igvPlayButton.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            // In state 10 the controller is stretched to fill its parent and the lock button is
            // removed; in state 11 the lock button follows whether the controller is showing.
            case 10:
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mLockButton.setVisibility(GONE);
                break;
            case 11:
                if (isShowing()) {
                    mLockButton.setVisibility(VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                }
                break;
        }

        // Cutout margins are adjusted only when there is an activity and a cutout; other requested
        // orientations, such as a sensor one, leave the margins untouched.
        if (mActivity != null && hasCutout()) {
            int rotation = mActivity.getRequestedOrientation();
            int dp24 = PlayerUtils.dp2px(getContext(), 24);
            int cutoutHeight = getCutoutHeight();
            if (rotation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                FrameLayout.LayoutParams lblp = (FrameLayout.LayoutParams) mLockButton.getLayoutParams();
                lblp.setMargins(dp24, 0, dp24, 0);
            } else if (rotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                FrameLayout.LayoutParams lblp = (FrameLayout.LayoutParams) mLockButton.getLayoutParams();
                // In landscape the cutout height is added on both sides; for example with 24dp
                // equal to 72px and a cutout height of 100px, the left and right margins both
                // become 172px.
                lblp.setMargins(dp24 + cutoutHeight, 0, dp24 + cutoutHeight, 0);
            } else if (rotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                FrameLayout.LayoutParams lblp = (FrameLayout.LayoutParams) mLockButton.getLayoutParams();
                lblp.setMargins(dp24, 0, dp24, 0);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The lock button is managed here only in full screen; in normal mode it keeps what
        // onPlayerStateChanged set.
        if (mControlWrapper.isFullScreen()) {
            if (isVisible) {
                // Showing only from GONE keeps the animation from replaying on a button that is
                // already visible.
                if (mLockButton.getVisibility() == GONE) {
                    mLockButton.setVisibility(VISIBLE);
                    if (anim != null) {
                        mLockButton.startAnimation(anim);
                    }
                }
            } else {
                mLockButton.setVisibility(GONE);
                if (anim != null) {
                    mLockButton.startAnimation(anim);
                }
            }
        }
        // The big button needs all three conditions: a state accepted by isPlayButtonState, a
        // visible controller and the showBigPlayButton flag.
        igvPlayButton.setVisibility(isPlayButtonState() && isVisible
                && showBigPlayButton ? VISIBLE : GONE);
    }

    /**
     * Each add method builds a component with this controller's context, registers it through
     * addControlComponent and returns it so the caller can configure it further.
     */
    public VodControlView addVodControlView() {
        VodControlView vodControlView = new VodControlView(getContext());
        addControlComponent(vodControlView);
        return vodControlView;
    }

    public LiveControlView addLiveControlView() {
        LiveControlView liveControlView = new LiveControlView(getContext());
        addControlComponent(liveControlView);
        return liveControlView;
    }

    public TitleView addTitleView(String title) {
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(titleView);
        return titleView;
    }

    public AudioBackgroundView addAudioBackgroundView() {
        AudioBackgroundView audioBackgroundView = new AudioBackgroundView(getContext());
        addControlComponent(audioBackgroundView);
        return audioBackgroundView;
    }

    public GestureView addGestureView() {
        GestureView gestureView = new GestureView(getContext());
        addControlComponent(gestureView);
        return gestureView;
    }

    public CompleteView addCompleteView() {
        CompleteView completeView = new CompleteView(getContext());
        addControlComponent(completeView);
        return completeView;
    }

    public ErrorView addErrorView(String msg) {
        ErrorView errorView = new ErrorView(getContext());
        // A null or empty message leaves the ErrorView's title unset here.
        if (!TextUtils.isEmpty(msg)) {
            errorView.setErrorTitle(msg);
        }
        addControlComponent(errorView);
        return errorView;
    }

    public PrepareView addPrepareView() {
        PrepareView prepareView = new PrepareView(getContext());
        prepareView.setClickStart();
        // Clicking the prepare view brings up the controller.
        prepareView.setOnViewClickListener(new PrepareView.OnViewClickListener() {
            @Override
            public void click() {
                show();
            }
        });
        addControlComponent(prepareView);
        return prepareView;
    }

    /**
     * Adds the components in a fixed order, with title used both as the error title and as the
     * TitleView text. Live streams get LiveControlView and lose seeking through
     * setCanChangePosition(false), while other video gets VodControlView with seeking enabled.
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        addCompleteView();
        addErrorView(title);
        addPrepareView();
        addTitleView(title);
        if (isLive) {
            addLiveControlView();
        } else {
            addVodControlView();
        }
        addGestureView();
        setCanChangePosition(!isLive);
    }

    /**
     * 设置大播放开始按钮是否显示
     */
    public void setBigPlayButtonVisiable(boolean visiable) {
        // Applies at once whatever the current play state, unlike the handlers that also check the
        // state and controller visibility.
        showBigPlayButton = visiable;
        if (showBigPlayButton) {
            igvPlayButton.setVisibility(VISIBLE);
        } else {
            igvPlayButton.setVisibility(GONE);
        }
    }

    /**
     * 判断是否显示播放按钮
     */
    public boolean isPlayButtonState() {
        // True for states 0, 3, 4, 5, 6 and 7; false for -1, 1, 2 and any other value.
        return currentState == 0 || currentState == 3 ||
                currentState == 4 || currentState == 5 ||
                currentState == 6 || currentState == 7;
    }

    /**
     * 播放完成
     */
    public boolean isHasCompleted() {
        return hasCompleted;
    }

    @Override
    public boolean onBackPressed() {
        // While locked, Back is consumed: the controls are shown with a tip and nothing else
        // happens.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        // In full screen Back leaves full screen and returns stopFullScreen's result; only
        // otherwise does the base handler decide.
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }
}
