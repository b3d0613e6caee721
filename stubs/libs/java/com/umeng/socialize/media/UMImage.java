/**
 * Stand-in for Umeng share (com.umeng.socialize.media.UMImage, not served): an image to share,
 * from a URL, a bitmap, a file or a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    private Bitmap bitmap;
    private File file;
    private int resId;

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public UMImage(Context context, File file) {
        super(null);
        this.file = file;
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.resId = resId;
    }
}
