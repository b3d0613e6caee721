/*
 * Draws banner page dots in a row starting at the left edge: the current page as a wider rounded
 * bar and every other page as a circle. Colours, widths, height, spacing and corner radius all
 * come from the inherited config. onMeasure sizes the view to fit exactly the row that onDraw lays
 * out, and both skip their custom work when there are fewer than two pages.
 */
package com.valrivel.lib_component.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class RoundIndicator extends BaseIndicator {

    /**
     * Reused for every selected-bar draw, so onDraw allocates no rectangle per frame.
     */
    public RectF rect;

    public RoundIndicator(Context context) {
        this(context, null);
    }

    public RoundIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) return;

        // childLeft is the running left edge. Each item, bar or circle, advances it by its own
        // width plus the indicator space.
        double childLeft = 0;
        for (int i = 0; i < count; i++) {

            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());

            int size_width = config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth();

            if (config.getCurrentPosition() == i) {
                rect.set((float) childLeft, 0, (float) (childLeft + size_width), config.getHeight());
                childLeft += size_width + config.getIndicatorSpace();
                canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), mPaint);
            } else {
                // A non-selected item is a circle whose diameter is normalWidth, centred
                // vertically at half the configured height.
                float radius = size_width / 2.0f;
                canvas.drawCircle((float) (childLeft + radius), config.getHeight() / 2.0f, radius, mPaint);
                childLeft += size_width + config.getIndicatorSpace();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) return;


        // Width is one selected bar plus count - 1 circles and count - 1 gaps, with no gap after
        // the last item. For 3 pages with widths 18 and 6 and a 6 px space, that is 18 + 12 + 12 =
        // 42.
        setMeasuredDimension(
                config.getSelectedWidth() +
                        config.getNormalWidth() * (count - 1) +
                        config.getIndicatorSpace() * (count - 1),
                config.getHeight());
    }
}
