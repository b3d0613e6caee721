/**
 * Stand-in for Umeng share (com.umeng.socialize.media.UMImage, not served): an image to share,
 * from a URL, a bitmap, a file or a drawable resource. Nothing is sent to a platform here, so the
 * image is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, int resId) {
    }
}
