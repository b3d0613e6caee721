/**
 * Stand-in for skin-support (skin.support): a strategy whose skin is a skin package (an APK of
 * resources) at the path that getSkinPath gives; the load fails when no such file is there.
 */
package skin.support.load;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

public abstract class SkinSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        if (TextUtils.isEmpty(skinName)) {
            return skinName;
        }
        String skinPkgPath = getSkinPath(context, skinName);
        if (!new File(skinPkgPath).isFile()) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(skinPkgPath, 0);
        if (info == null) {
            return null;
        }
        info.applicationInfo.sourceDir = skinPkgPath;
        info.applicationInfo.publicSourceDir = skinPkgPath;
        try {
            Resources resources = pm.getResourcesForApplication(info.applicationInfo);
            SkinCompatResources.getInstance().setupSkin(resources, info.packageName, skinName, this);
            return skinName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The skin package's file path for this skin name. */
    protected abstract String getSkinPath(Context context, String skinName);

    /** A skin package names its resources as the app does. */
    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        return null;
    }
}
