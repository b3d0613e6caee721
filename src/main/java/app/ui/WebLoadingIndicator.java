/*
 * Drives two loading indicators for a web page: a thin WebProgress bar, used only when
 * webProgressEnabled is set, and a centered frame animation, used only when visible is set.
 * attachView reads these flags, so they must be set before it runs. setState takes page progress
 * and shows the animation for 0 to 94. At 95 and above it hides the animation unless keepAnimating
 * is set, and it fires the action callback at exactly 100.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.solrino.module_web.R;
import com.valrivel.lib_web.widget.WebProgress;

import app.log.Logger;

import ui.view.CollapsibleView;
import ui.view.OnActionListener;

public class WebLoadingIndicator implements CollapsibleView {

    public ImageView centerProgress;
    public AnimationDrawable animation;
    public WebProgress progressBar;

    public OnActionListener callback;

    /**
     * 是否启用加载动画
     */
    public boolean visible = true;

    public boolean webProgressEnabled = false;

    /**
     * 加载完成后是否保持动画
     */
    public boolean keepAnimating = false;

    /**
     * 是否旋转90度
     */
    public boolean rotated = false;

    public boolean isKeepAnimating() {
        return keepAnimating;
    }

    public boolean isRotated() {
        return rotated;
    }

    public void setKeepAnimating(boolean keepAnimating) {
        this.keepAnimating = keepAnimating;
    }

    public void setRotated(boolean rotated) {
        this.rotated = rotated;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setWebProgressEnabled(boolean enable) {
        webProgressEnabled = enable;
    }

    @Override
    public void attachView(View view) {
        progressBar = view.findViewById(R.id.progress);
        progressBar.setColor(Color.BLUE, Color.RED);
        progressBar.setColor(Color.BLUE);
        if (webProgressEnabled) {
            progressBar.show();
        }

        centerProgress = view.findViewById(R.id.center_progress);
        if (rotated) {
            centerProgress.setRotation(90);
        }
        // The view's background must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        animation = (AnimationDrawable) centerProgress.getBackground();
        // 根据状态设置是否显示
        centerProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            animation.start();
        }
    }

    @Override
    public void setState(int state) {
        if (webProgressEnabled) {
            // The bar follows every progress value even when the center animation is disabled.
            progressBar.setWebProgress(state);
        }

        // With visible false the method stops here, so the callback never fires.
        if (!visible) {
            return;
        }
        // state < 95 ,表示进入加载状态
        Logger.debug("showProgress-->" + state);
        // For example, 60 shows and restarts the animation if it is not on screen, 97 dismisses
        // without a callback, and 100 dismisses and calls onAction; a negative value also falls
        // into the dismiss branch.
        if (state >= 0 && state < 95) {
            // isShown is false when the view or any ancestor is hidden, so the animation restarts
            // only when it is not already displayed.
            if (centerProgress != null && !centerProgress.isShown()) {
                centerProgress.setVisibility(View.VISIBLE);
                animation.start();
            }
        } else {
            if (!isKeepAnimating()) {
                dismiss();
            }
            if (state == 100 && callback != null) {
                callback.onAction();
            }
        }
    }


    @Override
    public void setListener(OnActionListener l) {
        this.callback = l;
    }

    @Override
    public boolean isOpen() {
        return (visible && centerProgress.isShown());
    }

    @Override
    public void dismiss() {
        if (webProgressEnabled) {
            // The bar is hidden before the visible check, so it hides even when the center
            // animation is disabled.
            progressBar.hide();
        }
        if (!visible) {
            return;
        }
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        if (centerProgress != null) {
            centerProgress.setVisibility(View.GONE);
        }
    }
}
