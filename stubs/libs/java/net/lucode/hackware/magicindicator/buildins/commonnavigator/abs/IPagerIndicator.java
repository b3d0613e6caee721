/** Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator): the indicator drawn under the titles. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' positions, given again each time the tab bar lays out. */
    void onPositionDataProvide(List<PositionData> dataList);
}
