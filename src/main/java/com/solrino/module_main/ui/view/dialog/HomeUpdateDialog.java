/*
 * A centered upgrade popup that downloads a new APK and starts its install. The setters must be
 * called before showing, because initPopupContent reads them to fill the version, notes and close
 * button. Tapping update runs startDownload, whose listener updates the button text, progress bar
 * and a notification posted through a one-thread executor. On success it calls installApk. The
 * downloaded and readyToInstall flags decide what later taps do, and dismissal stops the download
 * and shuts the executor.
 */
package com.solrino.module_main.ui.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrino.module_main.R;
import com.valrivel.lib_base.config.AppConfig;

import app.common.FileUriUtils;
import app.common.NotificationHelper;

import app.download2.FileUtils2;
import app.download2.DownloadListener;
import app.download2.DownloadManager;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.log.Logger;

import com.blankj.utilcode.util.StringUtils;

/**
 * App升级弹窗
 */
public final class HomeUpdateDialog extends CenterPopupView implements View.OnClickListener {
    /**
     * Kept as an Activity to start the settings and install intents.
     */
    public Activity activity;


    public HomeUpdateDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;

    }

    public CharSequence versionText;
    public CharSequence contentText;
    public TextView versionNameView;
    public TextView contentView;
    public ProgressBar progressBar;
    public ImageView closeButton;
    public TextView updateButton;
    public String downloadUrl;
    public File apkFile;
    /**
     * When true, the popup can be closed neither by the close button, by touching outside, nor by
     * back.
     */
    public boolean hideClose = false;

    /**
     * Set when a download starts and cleared on error; while true and not ready to install, update
     * taps are ignored.
     */
    public boolean downloaded;
    public boolean readyToInstall;

    /**
     * One thread keeps progress notifications in submission order.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);

    private void startDownload() {
        // onDismiss shuts the executor down, so a new one is created if a download restarts after
        // that.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(1);
        }

        String rootDir = FileUtils2.getDownloadDir(getContext());
        // The fixed file name means each download writes to the same path, which installApk reads.
        apkFile = new File(rootDir, "yjxs.apk");
        DownloadManager.getInstance().start(activity, downloadUrl, rootDir, "yjxs.apk", new DownloadListener() {
            @Override public void onStart() {
                downloaded = true;
                readyToInstall = false;
                closeButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                updateButton.setText(R.string.me_update_status_start);
            }

            // 记录上一次的进度
            int lastProgress = 0;

            // Percent is current over max times 100, cut to an int: 512 of 2048 bytes gives 25.
            // lastProgress starts at 0, so a 0% callback is skipped.
            @Override public void onProgress(long current, long max) {
                int progress = (int) (((double) current / (double) max) * 100);
                Logger.debug("onProgress", "" + progress);
                // 如果进度与之前相同，则不再更新
                if (progress == lastProgress) {
                    return;
                }
                // The UI and notification change only when the whole percent changes, which limits
                // updates to at most about one per percent.
                updateButton.setText(String.format(StringUtils.getString(R.string.me_update_status_running), progress));
                progressBar.setProgress(progress);
                // Skips the notification once the dialog is dismissed and the executor has shut
                // down.
                if (!executor.isShutdown()) {
                    executor.execute(new Runnable() {
                        @Override public void run() {
                            NotificationHelper.getInstance().onDownloadProgress("正在下载中", progress, R.mipmap.ic_launcher);
                        }
                    });
                }

                // 记录上次的进度
                lastProgress = progress;
            }

            @Override public void onSuccess(String absolutePath) {
                updateButton.setText(R.string.me_update_status_successful);
                // Set before installing so a later tap can retry the install if permission is
                // still missing.
                readyToInstall = true;
                installApk();
            }

            @Override public void onError(String msg) {
                updateButton.setText(R.string.me_update_status_failed);
                // Removes the partial file and resets the progress, so the next tap starts a fresh
                // download.
                apkFile.delete();
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                downloaded = false;
                if (!hideClose) {
                    closeButton.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onPause() {
            }

            @Override public void onCancel() {
            }
        });
    }

    private void installApk() {
        // From Android 8.0, installing needs the install-unknown-apps permission; without it the
        // settings screen for this package opens and the install waits for another tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + getContext().getPackageName()));
                activity.startActivity(intent);
            }
            return;
        }

        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        Uri data;
        // From API 24 a content URI from FileUriUtils with read and write grants is used; older
        // versions take a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            //provider authority
            data = FileUriUtils.getFileUri(getContext(), apkFile);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            data = Uri.fromFile(apkFile);
        }
        install.setDataAndType(data, "application/vnd.android.package-archive");
        // Needed because the install screen may start outside the current task.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(install);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.main_home_dialog_upload;
    }

    @Override public void initPopupContent() {
        super.initPopupContent();
        versionNameView = findViewById(R.id.tv_update_name);
        contentView = findViewById(R.id.tv_update_content);
        progressBar = findViewById(R.id.pb_update_progress);
        updateButton = findViewById(R.id.tv_update_update);
        closeButton = findViewById(R.id.iv_close);

        updateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Empty version text hides the label.
        if (TextUtils.isEmpty(versionText)) {
            versionNameView.setVisibility(GONE);
        } else {
            // Adds a "V" prefix unless already present: "2.3.1" becomes "V2.3.1", while "V2.3.1"
            // stays as is.
            versionText = 'V' == versionText.charAt(0)?versionText:
                    ("V" + versionText);
            versionNameView.setVisibility(VISIBLE);
            // Teacher builds show the version with a label prefix; other builds use a rounded
            // background instead.
            if(!AppConfig.getInstance().getConfig().isTeacherApp()) {
                versionNameView.setText(versionText);
                versionNameView.setBackgroundResource(R.drawable.main_bg_update_conor12dp);
            } else {
                versionNameView.setText("最新版：" + versionText);
            }
        }
        if (TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(GONE);
        } else {
            contentView.setVisibility(VISIBLE);
            contentView.setText(contentText);
        }

        // Applied here, after the popup info exists, so outside-touch and back dismissal are
        // turned off for forced updates.
        if(hideClose){
            closeButton.setVisibility(View.GONE);
            popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
            popupInfo.isDismissOnBackPressed = Boolean.FALSE;
        }
    }

    public HomeUpdateDialog setVersionText(CharSequence text) {
        versionText = text;
        return this;
    }

    public HomeUpdateDialog setContentText(CharSequence text) {
        contentText = text;
        return this;
    }

    public HomeUpdateDialog setDownloadUrl(String url) {
        downloadUrl = url;
        return this;
    }

    public HomeUpdateDialog setHideClose(boolean hide){
        hideClose = hide;
        return this;
    }

    /**
     * With the install ready, a tap reinstalls if the file still exists and downloads again if
     * not. A tap before any download starts one, and taps during a download do nothing.
     */
    @Override public void onClick(View v) {
        if (v == closeButton) {
            this.dismiss();
        } else if (v == updateButton) {
            if (readyToInstall) {
                // 再次安装
                if (apkFile.isFile()) {
                    installApk();
                } else {
                    // 文件不存在，重新下载
                    startDownload();
                }
            } else if (!downloaded) {
                startDownload();
            }
        }
    }

    /**
     * Removes the download task for this URL and stops the notification executor when the popup
     * closes.
     */
    @Override public void onDismiss() {
        super.onDismiss();
        DownloadManager.getInstance().remove(downloadUrl, true);
        executor.shutdown();
    }
}
