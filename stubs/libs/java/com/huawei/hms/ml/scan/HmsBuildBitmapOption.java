/**
 * Stand-in for HMS ScanKit (com.huawei.hms.ml.scan.HmsBuildBitmapOption): margin and colours of a
 * generated code picture.
 */
package com.huawei.hms.ml.scan;

import android.graphics.Color;

public class HmsBuildBitmapOption {
    public int bitmapMargin = 1;
    public int bitmapColor = Color.BLACK;
    public int bitmapBackgroundColor = Color.WHITE;

    public static class Creator {
        public HmsBuildBitmapOption option = new HmsBuildBitmapOption();

        public Creator setBitmapMargin(int margin) {
            option.bitmapMargin = margin;
            return this;
        }

        public Creator setBitmapColor(int color) {
            option.bitmapColor = color;
            return this;
        }

        public Creator setBitmapBackgroundColor(int color) {
            option.bitmapBackgroundColor = color;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return option;
        }
    }
}
