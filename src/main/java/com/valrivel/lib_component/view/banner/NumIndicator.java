/*
 * Draws the banner's page counter, such as 3/5, as white text centred on a translucent rounded box
 * of fixed size. onMeasure and onDraw both read the page count and current page from the inherited
 * config. When there is one page or none, both fall back to the base behaviour and draw nothing.
 */
package com.valrivel.lib_component.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class NumIndicator extends BaseIndicator {
    public int indicatorWidth;
    public int indicatorHeight;
    public int cornerRadius;   // 椭圆圆角

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(BannerUtils.dp2px(10));
        // Centre alignment makes the x passed to drawText the middle of the text, and onDraw sets
        // that x to half the box width.
        mPaint.setTextAlign(Paint.Align.CENTER);
        indicatorWidth = (int) BannerUtils.dp2px(30);
        indicatorHeight = (int) BannerUtils.dp2px(15);
        cornerRadius = (int)BannerUtils.dp2px(20);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) return;

        RectF rect = new RectF(0, 0, indicatorWidth, indicatorHeight);
        mPaint.setColor(Color.parseColor("#70000000"));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mPaint);
        // Positions are zero-based, so current position 2 of 5 pages prints 3/5.
        String num = (config.getCurrentPosition() + 1) + "/" + count;
        mPaint.setColor(Color.WHITE);
        // The y value is the text baseline, placed at 70% of the box height: 10.5 dp in the 15 dp
        // box.
        canvas.drawText(num, indicatorWidth/2,  (float) (indicatorHeight * 0.7), mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) return;

        // The indicator takes exactly the box size, whatever specs the parent passed.
        setMeasuredDimension(indicatorWidth, indicatorHeight);
    }



}
