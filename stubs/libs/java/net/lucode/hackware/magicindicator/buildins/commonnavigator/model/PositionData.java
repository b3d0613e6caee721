/** Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator): where one title sits in the tab bar. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    /** Left and right edges of the title view, in the tab bar's scrolling content. */
    public int mLeft;
    public int mRight;
}
