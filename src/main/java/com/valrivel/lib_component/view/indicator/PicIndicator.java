/*
 * A MagicIndicator pager indicator that draws one bitmap under the tab titles and slides it
 * horizontally as the pager scrolls. The navigator supplies each title's bounds through
 * onPositionDataProvide. onPageScrolled interpolates the bitmap's centre between the current and
 * next title and invalidates, and onDraw paints the bitmap there, 20 px above the bottom edge.
 * onPageSelected and onPageScrollStateChanged do nothing, so the position comes only from scroll
 * callbacks.
 */
package com.valrivel.lib_component.view.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.valrivel.lib_component.R;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class PicIndicator extends View implements IPagerIndicator {

    public List<PositionData> pages;
    public Bitmap bitmap;
    public Interpolator interpolator = new LinearInterpolator(); // 指示器滑动时的X轴插值器
    public float centerX;   // 当前指示器的X轴位置 = 0 + 亮点指针的位置(LEFT) + 亮点指针宽度(WIDTH)/2
    public int halfWidth;  //  指示器宽度的一半
    public int bitmapHeight; // 指示器的高度

    public PicIndicator(Context context) {
        super(context);
        // The bitmap is decoded once, and its half width and height fix the drawn size for the
        // life of the view.
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_tab_selected);

        halfWidth = bitmap.getWidth() / 2;
        bitmapHeight = bitmap.getHeight();
    }

    // 设置具体的列表填充内容
    @Override
    public void onPositionDataProvide(List<PositionData> pages) {
        // onPageScrolled does nothing until this list is set and non-empty.
        this.pages = pages;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The whole bitmap is drawn unscaled into a box centred on centerX. Before the first
        // scroll callback centerX is 0, so the bitmap is centred on the left edge.
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(centerX - halfWidth, this.getHeight() - bitmapHeight - 20, centerX + halfWidth, this.getHeight() - 20);
        canvas.drawBitmap(bitmap, src, dst, null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (null != pages && !pages.isEmpty()) {
            PositionData pageInfo1 = FragmentContainerHelper.getImitativePositionData(pages, position);
            // position + 1 is looked up even on the last page, going through the imitative lookup
            // rather than reading the list directly.
            PositionData pageInfo2 = FragmentContainerHelper.getImitativePositionData(pages, position + 1);
            float targetCenterX = pageInfo1.mLeft + (pageInfo1.mRight - pageInfo1.mLeft) / 2;

            float nextTargetCenterX = pageInfo2.mLeft + (pageInfo2.mRight - pageInfo2.mLeft) / 2;
            // With centres at 100 and 300 px and positionOffset 0.25, the linear interpolator
            // gives 100 + 200 * 0.25 = 150.
            centerX = targetCenterX + (nextTargetCenterX - targetCenterX) * interpolator.getInterpolation(positionOffset);

            this.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
