/*
 * Supplies a pull-to-refresh header for the SmartRefresh layout: a 60 dp Lottie animation centred
 * in the header. While the user drags, the animation frame follows the pull. Once the refresh
 * starts the animation loops, and onFinish stops it.
 */
package com.valrivel.lib_widget.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * The app's pull-to-refresh header: a Lottie animation that follows the pull and loops while
 * refreshing. The animation is the asset ANIMATION_ASSET.
 */
public class MyRefreshLottieHeader extends SimpleComponent implements RefreshHeader {
    public static final String ANIMATION_ASSET = "lottie/refresh_header.json";
    public final LottieAnimationView animationView;

    public MyRefreshLottieHeader(Context context) {
        super(context, null, 0);
        animationView = new LottieAnimationView(context);
        animationView.setAnimation(ANIMATION_ASSET);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        // Also used as the header's minimum height, so the whole 60 dp animation fits.
        int size = SmartUtil.dp2px(60);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(animationView, params);
        setMinimumHeight(size);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            // percent is the pull as a fraction of the header height and goes past 1 on an
            // over-pull. Capping it holds the last frame, so percent 1.4 shows progress 1. Moves
            // while not dragging, such as the rebound, leave the frame as it is.
            animationView.setProgress(Math.min(percent, 1f));
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        animationView.playAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        animationView.cancelAnimation();
        // The return value is the delay before the header closes; 0 closes it at once.
        return 0;
    }
}
