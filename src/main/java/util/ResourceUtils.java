package util;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.blankj.utilcode.util.ColorUtils;

/**
 * Resources of the app read without a context at hand.
 */
public class ResourceUtils {

    @ColorInt
    public static int getColor(@ColorRes int colorId) {
        return ColorUtils.getColor(colorId);
    }
}
