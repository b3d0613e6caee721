/*
 * Celebrates returned coins with a centered popup that shows a message and a "+count" label.
 * Opening it starts a spinning light, a 2-second scale pop of the mascot, text and ribbon images,
 * a coin sound and an auto-dismiss timer. onShow restarts the spin if it is not running, and
 * onDismiss stops it and notifies the optional listener.
 */
package com.valrivel.module_video.widget;

import util.SoundPlayer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.core.CenterPopupView;
import com.valrivel.module_video.R;

/**
 * 返回优币成功弹窗
 */
public class UbiSuccessPop extends CenterPopupView {
    public String text;
    public int ubiCount;
    public ImageView lightView;
    public ImageView piaoView;
    public ImageView xiaoUView;
    public LinearLayout textLayout;
    public ConstraintLayout centerLayout;
    //为1时内容旋转90度
    public int orientation = 0;
    public UbiSuccessPopListener dismissListener;
    //优币显示后几秒关闭，单位s
    public int delaySeconds;
    private ObjectAnimator rotation;

    public interface UbiSuccessPopListener {
        void onDismissed();
    }

    /**
     * delaySeconds is in seconds, with -1 as the marker for the default. For example, 4 becomes
     * 4000 ms, -1 becomes 3000 ms, and 0 dismisses at once.
     */
    public UbiSuccessPop(@NonNull Context context, String text, int ubiCount, int delaySeconds, int orientation, UbiSuccessPopListener listener) {
        super(context);
        this.text = text;
        this.ubiCount = ubiCount;
        this.delaySeconds = delaySeconds;
        this.orientation = orientation;
        this.dismissListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.ubi_pop_view;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        lightView = findViewById(R.id.igvLight);
        piaoView = findViewById(R.id.igvPiao);
        xiaoUView = findViewById(R.id.igvXiaoU);
        textLayout = findViewById(R.id.llText);
        centerLayout = findViewById(R.id.layoutCenter);
        // Rotating the whole center layout turns all content sideways, while the light's own spin
        // still runs inside it.
        if (orientation == 1) {
            centerLayout.setRotation(90);
        }

        ((TextView) findViewById(R.id.tvText)).setText(text);
        ((TextView) findViewById(R.id.tvUbiCount)).setText("+" + ubiCount);

        //光芒无限旋转
        rotation = ObjectAnimator.ofFloat(lightView, "rotation", 0f, 360.0f);
        // One full turn every 5000 ms. The linear interpolator keeps the speed constant, and the
        // turn repeats until the popup is dismissed.
        rotation.setDuration(5000);
        // With a linear interpolator, each 5000 ms turn covers 72 degrees per second.
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.start();


        //放大后缩小 持续2000ms
        ObjectAnimator animScaleXU = ObjectAnimator.ofFloat(xiaoUView, "scaleX", .5f, 1.2f, 1f);
        ObjectAnimator animScaleYU = ObjectAnimator.ofFloat(xiaoUView, "scaleY", .5f, 1.2f, 1f);
        ObjectAnimator textScaleX = ObjectAnimator.ofFloat(textLayout, "scaleX", .8f, 1.2f, 1f);
        ObjectAnimator textScaleY = ObjectAnimator.ofFloat(textLayout, "scaleY", .8f, 1.2f, 1f);
        ObjectAnimator piaoScaleX = ObjectAnimator.ofFloat(piaoView, "scaleX", 0f, 1.5f);
        ObjectAnimator piaoScaleY = ObjectAnimator.ofFloat(piaoView, "scaleY", 0f, 1.5f);
        AnimatorSet animatorSet = new AnimatorSet();
        // All six scale animations start together, so the mascot, text and ribbon grow at the same
        // moment.
        animatorSet.play(animScaleXU).with(animScaleYU).with(textScaleX).with(textScaleY).with(piaoScaleX).with(piaoScaleY);
        // The set's duration overrides each child's own, so all six run for exactly 2000 ms. The
        // mascot goes 0.5 to 1.2 to 1, and the ribbon ends enlarged at 1.5.
        animatorSet.setDuration(2000);

        animatorSet.start();

        //延时自动消失，未指定时默认3秒
        delayDismiss(delaySeconds == -1 ? 3000 : delaySeconds * 1000);

        // The coin sound plays once, after the animations and the dismiss timer are already
        // scheduled.
        SoundPlayer.playSound(R.raw.gold);
    }


    @Override
    public void onShow() {
        super.onShow();
        // After onDismiss has cancelled the spin, the animator is no longer started. Showing the
        // same popup again therefore restarts it here.
        if (rotation != null && !rotation.isStarted()) {
            rotation.start();
        }
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        if (rotation != null) {
            // Cancelling is needed because the repeat count is infinite, so the spin would never
            // end by itself.
            rotation.cancel();
        }
        if (dismissListener != null) {
            // Unlike the dialog callbacks, this listener is optional and null-checked.
            dismissListener.onDismissed();
        }
    }


}
