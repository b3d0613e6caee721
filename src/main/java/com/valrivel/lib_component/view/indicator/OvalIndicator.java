/*
 * A standalone page-dot View driven by its caller: setsizeCount sets how many dots there are and
 * setCurrentPosition which one is selected. onMeasure and onDraw then lay the dots out left to
 * right. The selected page is a wider rounded bar and the rest are circles, using colours from
 * resources and dp sizes fixed in the field initialisers. With one page or fewer nothing is drawn
 * and the default measurement stands.
 */
package com.valrivel.lib_component.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.valrivel.lib_component.R;
import com.youth.banner.util.BannerUtils;

public class OvalIndicator extends View {

    public Paint paint;
    public RectF rect;
    /**
     * Starts at 1, so the view draws nothing until setsizeCount is called with a larger value.
     */
    public int count = 1;
    public int currentPosition = 0;
    /**
     * Field initialisers run after super(context), so getResources is available here.
     */
    public int normalColor = getResources().getColor(R.color.pageIndicatorNormal);
    public int selectedColor = getResources().getColor(R.color.pageIndicatorSelected);
    public int indicatorSpace = (int)BannerUtils.dp2px((float) 6.0);
    public int normalWidth = (int)BannerUtils.dp2px((float) 6.0);
    public int selectedWidth = (int)BannerUtils.dp2px((float) 18.0);
    public int indicatorHeight = (int)BannerUtils.dp2px((float) 6.0);

    public OvalIndicator(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        // onDraw overwrites this colour before every dot, picking selectedColor or normalColor.
        paint.setColor(getResources().getColor(R.color.colorBlue));
        rect = new RectF();
    }

    public OvalIndicator(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.colorBlue));
        rect = new RectF();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        this.invalidate();  // 当数据发生变化时需要重新调用onDraw
    }

    /**
     * Only stores the count. The new size and dots appear at the next measure and draw pass.
     */
    public void setsizeCount(int count){
        this.count = count;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) return;

        double childLeft = 0;
        for (int i = 0; i < count; i++) {
            paint.setColor(currentPosition == i ? selectedColor : normalColor);

            int size_width = currentPosition == i ? selectedWidth : normalWidth;

            // The selected bar spans selectedWidth by indicatorHeight with a fixed 16 px corner
            // radius. Other dots are circles of diameter normalWidth, centred at half the height.
            if (currentPosition == i) {
                rect.set((float) childLeft, 0, (float) (childLeft + size_width), indicatorHeight);

                childLeft += size_width + indicatorSpace;
                canvas.drawRoundRect(rect, 16, 16, paint);
            } else {
                float radius = size_width / (float) 2.0;
                canvas.drawCircle((float) (childLeft + radius), indicatorHeight / (float) 2.0, radius, paint);
                childLeft += size_width + indicatorSpace;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (count <= 1) return;


        // For 4 pages this is 18 + 3 * 6 + 3 * 6 = 54 dp: one bar, three circles and three gaps,
        // with no trailing gap.
        setMeasuredDimension(
                selectedWidth +
                        normalWidth * (count - 1) +
                        indicatorSpace * (count - 1),
                indicatorHeight);
    }
}
