package app.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * <p>文件Uri相关工具类</p>
 */
public class FileUriUtils {

    /**
     * 根据当前版本返回文件Uri
     *
     * @param context 上下文
     * @param file    文件
     * @return 文件的Uri
     */
    public static Uri getFileUri(Context context, File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                String providerName = context.getPackageName() + ".fileprovider";
                fileUri = FileProvider.getUriForFile(context, providerName, file);
            } catch (IllegalArgumentException e) {
                StrictMode.VmPolicy.Builder vmPolicy = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(vmPolicy.build());
                fileUri = Uri.fromFile(file);
            }
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }
}
