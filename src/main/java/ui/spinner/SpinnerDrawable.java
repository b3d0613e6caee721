/*
 * Draws a loading spinner of twelve capsule-shaped spokes whose alpha fades around the circle. A
 * ValueAnimator drives the rotation; each update snaps the angle to a 30° step and redraws. The
 * spoke path is rebuilt only when the bounds size changes.
 */
package ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends PaintedDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    /**
     * Size the path was last built for; draw compares against it to decide whether to rebuild.
     */
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public Path path;
    public int rotationAngle = 0;

    public ValueAnimator animator;

    public SpinnerDrawable() {
        path = new Path();

        // Runs from 30 to 3600 over 10 s with linear timing, which is 360° per second. Restarting
        // repeats this forever.
        animator = ValueAnimator.ofInt(30, 360 * 10);
        animator.setDuration(1000 * 10);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        final Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();

        final float gap = 1F * width / 22F;
        // The unit is width/22, with a minimum of 1 px. For example, width 44 gives 2.
        final float spacePixel = Math.max(1, gap);

        //先计算路径
        if (this.cachedWidth != width || this.cachedHeight != height) {
            this.path.reset();
            // The spoke is a bar with rounded ends at the right edge. With unit 2 and width 44,
            // the end circles are centred at x 42 and 34, so the spoke covers x 32 to 44.
            this.path.addCircle(width - spacePixel, height / 2F, spacePixel, Path.Direction.CW);

            this.path.addRect(width - spacePixel * 5, height / 2F - spacePixel, width - spacePixel, height / 2F + spacePixel, Path.Direction.CW);

            this.path.addCircle(width - spacePixel * 5, height / 2F, spacePixel, Path.Direction.CW);

            this.cachedWidth = width;
            this.cachedHeight = height;
        }

        canvas.save();

        canvas.rotate( this.rotationAngle, width / 2F, height / 2F);
        for (int i = 0; i < 12; i++) {

            // Alpha rises 85, 102 and so on for each spoke, capped at 255 from i=10 on, giving the
            // fading tail.
            this.paint.setAlpha( Math.min(255, 17 * (i + 5)));

            //旋转30°
            canvas.rotate(30F, width / 2F, height / 2F);
            //绘制
            canvas.drawPath(this.path, this.paint);
        }


        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // Integer division snaps the value to a multiple of 30. For example, 47 becomes 30 and 75
        // becomes 60, so the bright spoke jumps one position at a time.
        int c = (int) animation.getAnimatedValue();

        //取整到30°的倍数，使转动呈步进效果
        rotationAngle = (c / 30) * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The listener is added only when not running, so repeated start calls do not register it
        // twice.
        if (!this.animator.isRunning()) {
            this.animator.addUpdateListener(this);
            this.animator.start();
        }
    }

    @Override
    public void stop() {
        if (this.animator.isRunning()) {
            // Removing listeners here lets the next start add the update listener back exactly
            // once.
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
        }
    }
}
