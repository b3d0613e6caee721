/*
 * Shows a centred update prompt with optional release notes, downloads an APK from a given URL
 * into the app's download directory and then launches the system package installer. setDownloadUrl
 * and setContentMessage must be called before the popup builds its content, because the message is
 * read once in initPopupContent. Pressing update drives the state held in downloading and
 * downloaded: the first press starts a download, presses during a download are ignored, and a
 * press after success installs the file or downloads it again if the file is gone. Dismissing the
 * popup removes the download task for the URL from DownloadManager.
 */
package com.solrino.module_me.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.FileUriUtils;
import app.download2.DownloadListener;
import app.download2.DownloadManager;
import app.download2.FileUtils2;
import app.log.Logger;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrino.module_me.R;

import java.io.File;

import com.blankj.utilcode.util.StringUtils;

public final class UpdateDialog extends CenterPopupView implements View.OnClickListener {

    private TextView contentView;
    private ProgressBar progressBar;
    private TextView updateButton;
    private TextView closeButton;
    private TextView hintView;
    private CharSequence contentMessage;
    private String downloadUrl;
    private File apkFile;
    private Activity activity;
    /**
     * downloading becomes true in onStart and false only after an error, and downloaded becomes
     * true only in onSuccess, so after a failure the next press starts a fresh download.
     */
    private boolean downloading, downloaded;

    public UpdateDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.me_dialog_upload;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        contentView = findViewById(R.id.tv_update_content);
        progressBar = findViewById(R.id.pb_update_progress);
        updateButton = findViewById(R.id.tv_update_update);
        closeButton = findViewById(R.id.tv_update_close);
        hintView = findViewById(R.id.tv_hint);
        updateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // A null or empty message hides both the notes text and the hint line.
        if (TextUtils.isEmpty(contentMessage)) {
            contentView.setVisibility(GONE);
            hintView.setVisibility(GONE);

        } else {
            contentView.setVisibility(VISIBLE);
            contentView.setText(contentMessage);
            hintView.setVisibility(VISIBLE);
        }

    }

    /**
     * 设置下载地址
     */
    public UpdateDialog setDownloadUrl(String url) {
        this.downloadUrl = url;
        return this;
    }

    /**
     * 设置内容
     */
    public UpdateDialog setContentMessage(CharSequence content) {
        this.contentMessage = content;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == updateButton) {
            if (downloaded) {
                // If the downloaded file no longer exists, the press downloads it again instead of
                // installing it.
                if (apkFile.isFile()) {
                    installApk();
                } else
                    downloadApk();
            } else {
                if (!downloading) {
                    downloadApk();
                }
            }
        }
    }

    private void downloadApk() {
        final String destDir = FileUtils2.getDownloadDir(getContext());
        // apkFile is set before the download starts so that onError can delete it and installApk
        // can find it; the same fixed file name is passed to DownloadManager below.
        apkFile = new File(destDir, "优学高手.apk");
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onStart() {
                downloading = true;
                downloaded = false;
                // The close button is hidden from the first start callback on, and nothing in this
                // class shows it again, even after an error.
                closeButton.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                updateButton.setText(R.string.me_update_status_start);
            }

            @Override
            public void onProgress(long current, long total) {
                // Progress is a percentage rounded down; for example, 3,500,000 of 10,000,000
                // bytes gives 0.35 * 100 = 35.
                int progress = (int) (current / (double) total * 100);
                Logger.log("onProgress", "" + progress);
                updateButton.setText(String.format(StringUtils.getString(R.string.me_update_status_running), progress));
                progressBar.setProgress(progress);
            }

            @Override
            public void onSuccess(String url) {
                updateButton.setText(R.string.me_update_status_successful);
                // downloading stays true here, so a later press goes through the downloaded
                // branch.
                downloaded = true;
                installApk();
            }

            @Override
            public void onError(String url) {
                updateButton.setText(R.string.me_update_status_failed);
                try {
                    // The file at apkFile is removed after a failure, and any exception from the
                    // delete is only logged.
                    apkFile.delete();
                } catch (Exception e) {
                    Logger.log("UpdateDialog --delete file fail");
                }
                progressBar.setProgress(0);
                progressBar.setVisibility(GONE);
                downloading = false;
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onCancel() {

            }
        };

        DownloadManager.getInstance().start(activity, downloadUrl, destDir, "优学高手.apk", downloadListener);
    }

    private void installApk() {

        // From Android 8.0 on, installing needs the install-unknown-apps permission. Without it,
        // the user is sent to the settings page for this package and the method returns, so the
        // update button must be pressed again to install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            // 没有安装未知来源应用的权限时，先进入设置页面授权
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Uri packageUri = Uri.parse("package:" + getContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                activity.startActivity(intent);
            }
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileUriUtils.getFileUri(getContext(), apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Each dismissal asks DownloadManager to remove the task for downloadUrl, passing true as
        // its second argument.
        DownloadManager.getInstance().remove(downloadUrl, true);
    }
}
