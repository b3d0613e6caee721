/*
 * Stores images in the directory from getSaveDir and reports through a DownloadListener or through
 * toasts. downloadImage checks the URL and file name first. It then either decodes a base64 data
 * URL straight to a file and registers it with the gallery, or hands a remote URL to
 * DownloadManager and relays its events to the listener.
 */
package app.media;

import util.FileUtils3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.common.UserInfoUtils;
import app.download2.DownloadManager;
import app.log.Logger;
import app.codec.Base64Utils;
import com.blankj.utilcode.util.ToastUtils;

public class ImageSaver {

    public interface DownloadListener {
        void onStart();
        void onProgress(long read, long total);
        void onSuccess(String path);
        void onFail(String message);
        void onPause();
    }

    /**
     * Returns -2 whenever external storage is not mounted, whatever the path. Otherwise it returns
     * 0 when the file exists and -1 when it does not.
     */
    public static int checkPathStatus(String path) {
      if (!(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))) {
          return -2;
      }

      if (FileUtils3.isFileExists(path)) {
          return 0;
      }

      return -1;
    }


    /**
     * Fails through the listener on an empty URL or on a file name that would resolve outside the
     * save directory, such as "../x.png". A data URL needs a file name and reports only by toast.
     * A remote URL needs context to be an Activity, because it is cast for DownloadManager.
     */
    public static void downloadImage(final Context context, String url, String fileName, final int mode, final DownloadListener listener){
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFail("缺少下载地址");
            }
            return;
        }
        // A null name skips this check and is passed to DownloadManager as it is.
        if (fileName != null && !isInsideDir(getSaveDir(context), fileName)) {
            if (listener != null) {
                listener.onFail("文件名无效");
            }
            return;
        }
        if (url.startsWith("data:")) {
            if (fileName == null) {
                ToastUtils.showShort("请稍后再试");
                return;
            }
            // Removes the first "data:image/<word>;base64," header, such as
            // "data:image/png;base64,", and decodes what remains.
            byte[] imageByte = Base64Utils.decode(url.replaceFirst("data:image\\/\\w+;base64,", ""));
            File file = new File(getSaveDir(context), fileName);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(imageByte);
                } finally {
                    fileOutputStream.close();
                }
                // The gallery title is the file name without its extension.
                insertIntoGallery(context, file.getAbsolutePath(), stripExtension(fileName));
                ToastUtils.showShort("保存图片成功");
            } catch (IOException e) {
                ToastUtils.showShort("请稍后再试");
                e.printStackTrace();
            }
        }  else {
            // The download sends the access token as the ut cookie, to the app's own servers only.
            DownloadManager.getInstance().setCookie(UserInfoUtils.isOwnHost(url) ? "ut=" + UserInfoUtils.getAccessToken() : "")
            .start((Activity) context, url, getSaveDir(context), fileName, new app.download2.DownloadListener(){
                // Holds the last whole percentage logged, starting at 0.
                private int progress = 0;

                @Override
                public void onStart() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onPause() {
                    if (listener != null) {
                        listener.onPause();
                    }
                }

                @Override
                public void onError(String msg) {
                    if (listener != null) {
                        listener.onFail(msg);
                    }
                }

                @Override
                public void onSuccess(String path) {
                    if (listener != null) {
                        listener.onSuccess(path);
                    }
                }

                // Logs, and with mode 1 forwards, only when the whole percentage changes. 10 of
                // 2048 bytes gives 0, which equals the start value, so it is dropped, while 512 of
                // 2048 gives 25 and passes. Updates where either count is not positive skip this
                // check.
                @Override
                public void onProgress(long soFarBytes, long totalBytes) {
                    if (soFarBytes > 0 && totalBytes > 0) {
                        int percentage = (int) ((double) soFarBytes / totalBytes * 100);
                        if (percentage == progress) return;
                        Logger.log("onProgress", percentage);
                        progress = percentage;
                    }

                    if (listener != null && mode == 1) {
                        listener.onProgress(soFarBytes, totalBytes);
                    }
                }
            });
        }
    }

    /**
     * Adds the file to MediaStore with name as its title, then broadcasts a scan-file intent on
     * KitKat and later or a media-mounted intent on older versions. Missing input returns early,
     * and any exception is only printed.
     */
    public static void insertIntoGallery(Context context, String filePath, String name) {
        if (filePath == null || filePath.length() == 0 || context == null) {
            return;
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, name, "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(filePath)));
                context.sendBroadcast(intent);
            } else {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse(filePath));
                context.sendBroadcast(mediaScanIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the text before the last dot, so "a.b.png" gives "a.b"; null, empty and dotless names
     * come back unchanged.
     */
    public static String stripExtension(String filename) {
        if (!(filename == null || filename.length() <= 0)) {
            int extensionPos = filename.lastIndexOf('.');
            if (extensionPos > -1 && extensionPos < filename.length()) {
                return filename.substring(0, extensionPos);
            }
        }
        return filename;
    }

    /**
     * Pauses the DownloadManager task for this URL.
     */
    public static void cancelDownload(String url) {
        DownloadManager.getInstance().pause(url);

    }

    /**
     * Compares canonical paths, so ".." is resolved first. The target must lie strictly below the
     * directory, which rejects an empty name because it resolves to the directory itself. Any path
     * that cannot be resolved is rejected too.
     */
    private static boolean isInsideDir(String dirPath, String fileName) {
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(dirPath, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Prefers the app's Documents directory on mounted external storage, otherwise the internal
     * files directory.
     */
    public static String getSaveDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            if (externalFilesDir != null) {
                return externalFilesDir.getAbsolutePath();
            } else {
                return context.getFilesDir().getAbsolutePath();
            }
        } else {
            return context.getFilesDir().getAbsolutePath();
        }
    }
}
