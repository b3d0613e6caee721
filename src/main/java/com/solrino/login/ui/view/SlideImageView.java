/*
 * Draws a puzzle background stretched to the view's size and, on top of it, a verify piece whose x
 * offset follows a 0–100 progress value and whose y is yHeight times scale. A caller sets the
 * bitmaps, scale and yHeight, then feeds progress. Scaled copies are built once on the next draw
 * and rebuilt only after reset. getMove turns the drawn offset back into unscaled source pixels.
 */
package com.solrino.login.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SlideImageView extends View {
    //canvas 背景图
    public Bitmap sourceBitmap;
    //缩放后的底图
    public Bitmap backgroundBitmap;
    //缩放后的验证图
    public Bitmap verifyBitmap;
    //缩放后验证图初始位置
    public int originX;
    //缩放前的y轴位置
    public int yHeight;
    //需要调整缩放倍数
    public boolean needsRescale = true;
    //缩放倍率
    public float scale;
    //当前拖动的距离
    public float moveDistance = 0f;
    //拖动进度（百分比）
    public int progress;

    public SlideImageView(Context context) {
        super(context);
    }

    public SlideImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only flags the rebuild; the scaled bitmaps are recreated from the current fields on the next
     * onDraw.
     */
    public void reset() {
        needsRescale = true;
        invalidate();
    }

    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }

    /**
     * Converts view pixels back to source pixels, e.g. moveDistance 150 at scale 0.5 gives 300.
     */
    public float getMove(){
        return moveDistance/scale;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until a source bitmap is set; once it is, verifyBitmap must also be
        // set, since the draw uses it directly.
        if (sourceBitmap == null) return;
        // setImageBitmap and setVerifyBitmap do not set this flag, so new bitmaps take effect only
        // after reset or on the first draw.
        if (needsRescale) {
            int width = getWidth();
            int height = getHeight();
            backgroundBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, false);
            verifyBitmap = Bitmap.createScaledBitmap(verifyBitmap, (int) (verifyBitmap.getWidth() * scale), (int) (verifyBitmap.getHeight() * scale), false);
            originX = 0;
            needsRescale = false;
        }
        // Each percent moves the piece by one hundredth of the free width, e.g. view 800 and piece
        // 100 give 7 px per percent, so progress 50 draws at 350.
        moveDistance = (getWidth() - verifyBitmap.getWidth()) / 100f * progress;
        float backgroundBitmapWidth = backgroundBitmap.getWidth();
        float verifyBitmapWidth = verifyBitmap.getWidth();
        // Keeps the piece inside the background's right edge; with the numbers above the cap is
        // 700.
        if(moveDistance>(backgroundBitmapWidth-verifyBitmapWidth)){
            moveDistance = backgroundBitmapWidth-verifyBitmapWidth;
        }
        Paint mPaint = new Paint();
        canvas.drawBitmap(backgroundBitmap, 0, 0, mPaint);
        mPaint.setColor(Color.parseColor("#ffffffff"));
        // Scaling yHeight by the same factor as the piece keeps it aligned vertically when the
        // view height is the source height times scale.
        canvas.drawBitmap(verifyBitmap, moveDistance, yHeight * scale, mPaint);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setVerifyBitmap(Bitmap verifyBitmap) {
        this.verifyBitmap = verifyBitmap;
    }

    public void setYHeight(int yHeight) {
        this.yHeight = yHeight;
    }
}
