/*
 * Skin loader that resolves a skin path against the external storage root, so "skins/dark.skin"
 * becomes an absolute path under that directory, and reports Integer.MAX_VALUE as its type.
 */
package app.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import skin.support.load.SkinSDCardLoader;

/**
 * <p>外部存储路径获取</p>
 */
public class ExternalStorageProvider extends SkinSDCardLoader {

    public static final int MAX_PRIORITY = Integer.MAX_VALUE;

    @Override
    public int getType() {
        return MAX_PRIORITY;
    }

    @Override
    public String getSkinPath(Context context, String path) {
        return new File(Environment.getExternalStorageDirectory(), path).getAbsolutePath();
    }
}
