/**
 * Stand-in for skin-support (skin.support): the resources of the current skin. A resource is
 * looked up in the skin under the name its strategy gives (the built-in strategy adds
 * "_<skin>" to the app's own resource name) and falls back to the app's resource.
 */
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import skin.support.SkinCompatManager;

public class SkinCompatResources {
    private static volatile SkinCompatResources sInstance;
    /** The skin's resources; null while the default skin (the app's own resources) is in use. */
    private Resources mResources;
    private String mSkinPkgName = "";
    private String mSkinName = "";
    private SkinCompatManager.SkinLoaderStrategy mStrategy;
    private boolean mIsDefaultSkin = true;

    public static SkinCompatResources getInstance() {
        if (sInstance == null) {
            synchronized (SkinCompatResources.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatResources();
                }
            }
        }
        return sInstance;
    }

    /** Back to the app's own resources. */
    public void reset() {
        mResources = null;
        mSkinPkgName = "";
        mSkinName = "";
        mStrategy = null;
        mIsDefaultSkin = true;
    }

    public void setupSkin(Resources resources, String pkgName, String skinName, SkinCompatManager.SkinLoaderStrategy strategy) {
        mResources = resources;
        mSkinPkgName = pkgName;
        mSkinName = skinName;
        mStrategy = strategy;
        mIsDefaultSkin = false;
    }

    public Resources getSkinResources() {
        return mResources;
    }

    /** The id in the skin's resources that stands for the app's resId; 0 if the skin has none or the default skin is in use. */
    public int getTargetResId(Context context, int resId) {
        if (mIsDefaultSkin) {
            return 0;
        }
        try {
            String resName = null;
            if (mStrategy != null) {
                resName = mStrategy.getTargetResourceEntryName(context, mSkinName, resId);
            }
            if (TextUtils.isEmpty(resName)) {
                resName = context.getResources().getResourceEntryName(resId);
            }
            String type = context.getResources().getResourceTypeName(resId);
            return mResources.getIdentifier(resName, type, mSkinPkgName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getColor(Context context, int resId) {
        SkinCompatResources skin = getInstance();
        int targetResId = skin.getTargetResId(context, resId);
        if (targetResId != 0) {
            return skin.mResources.getColor(targetResId, null);
        }
        return context.getColor(resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        SkinCompatResources skin = getInstance();
        int targetResId = skin.getTargetResId(context, resId);
        if (targetResId != 0) {
            return skin.mResources.getColorStateList(targetResId, null);
        }
        return AppCompatResources.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        SkinCompatResources skin = getInstance();
        int targetResId = skin.getTargetResId(context, resId);
        if (targetResId != 0) {
            return skin.mResources.getDrawable(targetResId, null);
        }
        return AppCompatResources.getDrawable(context, resId);
    }
}
