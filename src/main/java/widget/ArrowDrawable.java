/*
 * Draws a downward arrow sized to the bounds with the inherited paint, rebuilding its outline path
 * only when the bounds size changes.
 */
package widget;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import ui.spinner.PaintedDrawable;

/**
 * describe 指向箭头样式
 */
public class ArrowDrawable extends PaintedDrawable {
    /**
     * Starting at 0 means a first draw with empty bounds skips building, and the path stays empty.
     */
    public int mLastWidth = 0;
    public int mLastHeight = 0;
    public Path mPath;

    public ArrowDrawable() {
        super();
        mPath = new Path();
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        if (mLastWidth != width || mLastHeight != height) {
            mLastWidth = width;
            mLastHeight = height;

            // Integer division runs before the float conversion: width 100 gives edge 13, not
            // 13.33. Width 225 gives edge 30, l ≈ 21.2 and h ≈ 42.4, because l·√2 and h/√2 both
            // equal edge.
            float edge = width * 30 / 225;
            float l = edge * 0.70710678118654752440084436210485f;
            float h = edge / 0.70710678118654752440084436210485f;

            mPath.reset();
            // From the tip at bottom centre, the outline climbs the left wing, runs up the shaft
            // of width edge, crosses the top, and descends the right wing.
            mPath.moveTo(width / 2f, height);
            mPath.lineTo(0, height / 2f);
            mPath.lineTo(l, height / 2f - l);
            mPath.lineTo(width / 2f - edge / 2, height - h - edge / 2);
            mPath.lineTo(width / 2f - edge / 2, 0f);
            mPath.lineTo(width / 2f + edge / 2, 0f);
            mPath.lineTo(width / 2f + edge / 2, height - h - edge / 2);
            mPath.lineTo(width - l, height / 2f - l);
            mPath.lineTo(width, height / 2f);
            mPath.close();
        }

        canvas.drawPath(mPath, paint);
    }


}
