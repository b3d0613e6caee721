package content;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

import app.common.FileUriUtils;

/**
 * Hands a file or a link to another app (the page's openBySystemBrowser): a web link opens in the
 * browser, a local file in the app registered for its type (shared through the FileProvider).
 * action is the intent action, ACTION_VIEW when empty.
 */
public class FileOpener {

    public static void openFile(Activity activity, String action, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Intent intent = new Intent(TextUtils.isEmpty(action) ? Intent.ACTION_VIEW : action);
        if (filePath.startsWith("http")) {
            intent.setData(Uri.parse(filePath));
        } else {
            String path = filePath.startsWith("file://") ? filePath.substring("file://".length()) : filePath;
            File file = new File(path);
            if (!file.exists()) {
                activity.runOnUiThread(() -> ToastUtils.showShort("文件不存在"));
                return;
            }
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            intent.setDataAndType(FileUriUtils.getFileUri(activity, file), mime == null ? "*/*" : mime);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.runOnUiThread(() -> ToastUtils.showShort("没有可以打开该文件的应用"));
        }
    }
}
