/** Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator): gives the tab bar its titles and its indicator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** The title view of tab index; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator view, or null for none; it must be a View. */
    public abstract IPagerIndicator getIndicator(Context context);
}
