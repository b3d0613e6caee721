/*
 * A colour-transition tab title that also grows and turns bold as it is entered, and shrinks and
 * turns normal as it is left. It scales linearly between minScale and 1 with the pager's progress.
 */
package com.valrivel.lib_component.view.indicator;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * 缩放倍数: 默认靠近 1.0
     */
    public float minScale = 0.89f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    // 进入
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // 选中0.0-1.0
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);

        // The typeface switches as soon as either callback fires, not at a progress midpoint.
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    // 离开
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: leavePercent 0 keeps scale 1.0, and 1 reaches minScale.
        setScaleX((minScale -  1.0f) * leavePercent + 1.0f);
        setScaleY((minScale -  1.0f) * leavePercent + 1.0f);

        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * A new value takes effect at the next onEnter or onLeave call; the current scale is not
     * updated here.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }


}
