/*
 * Converts a hex color string, with or without "#", into an Android ARGB int, and falls back to
 * white when the input is empty or cannot be parsed.
 */
package app.content;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 解析颜色值
 */
public class ColorParser {
    public static final ColorParser INSTANCE = new ColorParser();

    public static int parseColor(String colorHex) {
        int color = Color.WHITE;
        if (TextUtils.isEmpty(colorHex)) {
            return color;
        }
        String colorStr = colorHex.startsWith("#") ? colorHex : "#" + colorHex;
        try {
            long clText = Long.parseLong(colorStr.substring(1), 16);
            // 加入透明度
            if (colorStr.length() == 7) {
                clText |= 0xffffffffff000000L;
            } else if (colorStr.length() == 9) {
                // The input is in RRGGBBAA order, so the last byte moves to the alpha position:
                // "#FF000080" becomes 0x80FF0000 after the int cast.
                clText = (clText << 24) | (clText >> 8);
            }
            color = (int) clText;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }
}
