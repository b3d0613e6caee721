/*
 * Offers a save-image action for an image URL. Once storage write permission is granted, it writes
 * the image into the directory from PathUtils.getImageSaveDir, registers it with the gallery and
 * reports by toast. showSaveDialog and requestSavePermission both store the activity in a field
 * that saveImage and the download callbacks read, so one of them must run first. Base64 data URLs
 * are decoded in place, http and https URLs go through HttpDownloader, and any other URL is
 * refused.
 */
package app.media;

import util.PathUtils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.solrino.module_web.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.log.Logger;
import app.permission.PermissionHelper;
import app.permission.PermissionLists;
import app.tools.AppLogger2;
import app.codec.Base64Utils;
import app.tools.HttpDownloader;
import app.tools.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;

public class SaveImageHandler {

    /**
     * The two public entry points set this, and a later call replaces it. Pending callbacks then
     * use the newer activity.
     */
    public Activity activity;

    /**
     * With no activity, shows a toast and returns false. Otherwise it shows a dialog whose single
     * item starts the permission request for url, and returns true.
     */
    public boolean showSaveDialog(final Activity context, final String url) {
        if (context == null) {
            ToastUtils.showShort("依赖窗口不存在");
            return false;
        }
        this.activity = context;
        final CharSequence[] items = {"保存图片"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                requestSavePermission(activity, url);
            }
        });

        builder.create().show();
        return true;
    }

    /**
     * On grant saveImage runs; on denial only a warning is logged, and the user sees no toast.
     */
    public void requestSavePermission(Activity context, final String url) {
        if (context == null) {
            ToastUtils.showShort("依赖窗口不存在");
            return;
        }
        this.activity = context;
        PermissionHelper.getInstance().requestPermissionsWithTitleIds(context,
                PermissionLists.writeStoragePermissions, R.string.permission_storage_for_save_pic,
                R.string.permission_storage_for_save_pic_deny, new PermissionHelper.PermissionResultListener() {
                    @Override
                    public void onGrant() {
                        SaveImageHandler.this.saveImage(url);
                    }

                    @Override
                    public void onDenied() {
                        Logger.warn("缺少存储权限，保存失败！");
                    }
                });
    }

    private void saveImage(final String url) {
        final String location = PathUtils.getImageSaveDir();
        if (url == null) {
            ToastUtils.showShort("图片链接无效");
            return;
        } else if (url.startsWith("data:")) {
            // Strips the first "data:image/<word>;base64," header and decodes the rest;
            // ImageUtils.createFileName gets an empty hint for the name.
            byte[] imageDataBytes = Base64Utils.decode(url.replaceFirst("data:image\\/\\w+;base64,", ""));
            String fileName = ImageUtils.createFileName("");
            File file = new File(location, fileName);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(imageDataBytes);
                } finally {
                    fileOutputStream.close();
                }
                final String absolutePath = file.getAbsolutePath();
                insertIntoGallery(activity, absolutePath);
                ToastUtils.showShort("图片已保存到相册" + absolutePath);
            } catch (IOException e) {
                ToastUtils.showShort("保存失败");
                e.printStackTrace();
            }

        } else if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            AppLogger2.warn("imageUrl is unexpected");
            ToastUtils.showShort("图片链接无效，请刷新页面重试");
            return;
        } else {
            // The name is derived from the URL's last path segment, such as photo.jpg for a path
            // ending in /img/photo.jpg.
            String fileName = ImageUtils.createFileName(Uri.parse(url).getLastPathSegment());
            final File file = new File(location, fileName);
            HttpDownloader.download(activity, url, file, new HttpDownloader.Callback() {

                @Override
                public void onSuccess() {
                    final String absolutePath = file.getAbsolutePath();
                    insertIntoGallery(activity, absolutePath);
                    // The toast is posted through runOnUiThread, while the gallery insert above
                    // runs on whatever thread delivers this callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("图片已保存到相册" + absolutePath);
                        }
                    });
                }

                @Override
                public void onFailure(int responseCode, Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("保存失败");
                        }
                    });
                }
            });
        }
    }

    private boolean hasStoragePermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
               || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
               && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Does the same gallery registration as ImageSaver.insertIntoGallery, except that the
     * MediaStore title is empty.
     */
    private void insertIntoGallery(Context context, String filePath) {
        if (filePath == null || filePath.length() == 0 || context == null) {
            return;
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, "", "");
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
}
