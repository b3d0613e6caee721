/*
 * Shows a modal, non-cancelable progress dialog and updates its circular progress view.
 * setProgress has no effect until show2 has run. dismiss closes the dialog and clears the
 * reference, so a repeated dismiss does nothing.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.solrino.module_web.R;
import com.solrino.module_web.ui.view.MyCircleProgress;

public class LoadingDialog {
    public AlertDialog dialog;
    public MyCircleProgress progressView;

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Does nothing until show2 has stored a progress view; the view stays referenced after
     * dismiss.
     */
    public void setProgress(int progress) {
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }

    public void show2(Activity activity) {
        Activity it = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(it);
        View inflate = it.getLayoutInflater().inflate(R.layout.custom_loading_dialog, null);
        // 初始化进度条
        this.progressView = inflate.findViewById(R.id.myCircleProgress);
        builder.setView(inflate);
        // Back presses and outside touches do not close the dialog.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        this.dialog = dialog;
        dialog.show();
        // 设置透明背景
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }
}
