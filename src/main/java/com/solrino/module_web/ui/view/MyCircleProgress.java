/*
 * Draws a circular progress ring: a white full circle, a green arc sweeping clockwise from the top
 * in proportion to progress/max, and the integer percentage centered in white. onMeasure takes
 * size from the measured width only, and onDraw uses it for both axes, so the drawing assumes a
 * square view. setProgress redraws at once, while setMax takes effect only at the next redraw.
 */
package com.solrino.module_web.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MyCircleProgress extends View {

    public int progress = 1;//当前进度
    /**
     * Used as an integer divisor in onDraw, so zero makes drawing throw ArithmeticException.
     */
    public int max = 100;
    public Paint paint;
    public float size;
    public Rect textBounds;
    public float strokeWidth = 30;

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        arcRect = new RectF();
        textBounds = new Rect();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }

    public RectF arcRect;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        //画笔宽度
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE); // 设置进度的颜色,背景

        // The radius is size/2 - strokeWidth, the same as the arc rectangle below, so arc and
        // circle overlap exactly; for example size 300 gives radius 120 for both.
        canvas.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f - strokeWidth, paint);
        paint.setColor(Color.parseColor("#53C856"));
        arcRect.set(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);
        // Android angles run clockwise from 3 o'clock, so 270 is the top. The sweep uses integer
        // math: progress 37 of 100 gives 13320 / 100 = 133 degrees.
        canvas.drawArc(arcRect, 270, 360 * progress / max, false, paint);
        //跟随progress变化的还有文字-------------------------------------------------------------
        String text = progress * 100 / max + "%";
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0); // 将画笔宽度设为0, 写字的话用不着
        paint.setTextSize(60); // 设置文字大小
        paint.getTextBounds(text, 0, text.length(), textBounds); // 给textBounds赋值
        paint.setColor(Color.parseColor("#ffffff"));
        // Subtracting half the text width centers it horizontally, and adding half its height puts
        // the baseline low enough to center it vertically.
        canvas.drawText(text, size / 2 - textBounds.width() / 2, size / 2 + textBounds.height() / 2,
                paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        size = getMeasuredWidth();
    }
}
