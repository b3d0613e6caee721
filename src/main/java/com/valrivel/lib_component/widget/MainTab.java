/*
 * Builds a MagicIndicator tab strip from a list of titles and binds it to a ViewPager. setupTabs
 * installs a CommonNavigator whose adapter makes a scaling title view for each title, plus a
 * PicIndicator. Clicking a title moves the pager to that page, and ViewPagerHelper.bind feeds the
 * pager's scroll and selection back to the strip. The starting tab, checkItem, is applied to both
 * the navigator and the pager.
 */
package com.valrivel.lib_component.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valrivel.lib_component.R;
import com.valrivel.lib_component.view.indicator.PicIndicator;
import com.valrivel.lib_component.view.indicator.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MainTab extends MagicIndicator {
    public MainTab(Context context) {
        super(context);
    }

    public MainTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter keeps a reference to titles rather than a copy. The pager should already hold at
     * least checkItem+1 pages.
     */
    public void setupTabs(Activity context, List<String> titles, ViewPager viewPager, int checkItem) {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs, so getTitleView is never called with a null
                // titles.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // One indicator serves the whole strip and marks the selected title; its drawing
                // is defined in PicIndicator.
                PicIndicator bottom = new PicIndicator(context);
                return bottom;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView view = new ScaleTransitionPagerTitleView(context);
                titles.size();
                // Unselected titles use black50 and the selected title uses black85.
                // setEllipsize(null) shows each title whole instead of cutting it with an
                // ellipsis.
                view.setNormalColor(getResources().getColor(R.color.black50));
                view.setTextSize(18);
                view.setEllipsize(null);
                // The padding is 30px on each side, not dp.
                view.setPadding(30, 0, 30, 0);
                view.setSelectedColor(getResources().getColor(R.color.black85));
                view.setText(titles.get(index));
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A click only moves the pager; the strip follows through the binding made
                        // after setAdapter.
                        viewPager.setCurrentItem(index);
                    }
                });
                return view;
            }
        });

        // Selects checkItem on the navigator itself, so the strip marks that tab even when the
        // pager is not moved.
        navigator.onPageSelected(checkItem);
        this.setNavigator(navigator);
        ViewPagerHelper.bind(this, viewPager);
        // Page 0 is the pager's default, so only a positive checkItem needs a move; for example,
        // checkItem 2 selects the third tab and page 2.
        if (checkItem > 0) {
            viewPager.setCurrentItem(checkItem);
        }
    }
}
