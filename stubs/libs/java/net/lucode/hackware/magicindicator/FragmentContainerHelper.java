/** Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator): title positions for indicators. */
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class FragmentContainerHelper {

    /**
     * The position of title index. An index before the first or after the last title gets an
     * imagined title of the same width as the nearest one, placed beside it as many widths away.
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index <= positionDataList.size() - 1) {
            return positionDataList.get(index);
        }
        PositionData nearest;
        int offset;
        if (index < 0) {
            nearest = positionDataList.get(0);
            offset = index;
        } else {
            nearest = positionDataList.get(positionDataList.size() - 1);
            offset = index - positionDataList.size() + 1;
        }
        int width = nearest.mRight - nearest.mLeft;
        PositionData result = new PositionData();
        result.mLeft = nearest.mLeft + offset * width;
        result.mRight = nearest.mRight + offset * width;
        return result;
    }
}
