/*
 * Wraps one AlertDialog that serves as the overlay during voice recording. showVoiceDialog shows
 * the dialog, replaces its window content with the record layout, and only then binds the view
 * fields, so those fields stay null until the first showVoiceDialog call. setDialogStatus switches
 * between the normal look and the release-to-cancel look. setRecordTime writes the formatted
 * elapsed time.
 */
package com.valrivel.lib_audio.view.record;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivel.lib_audio.R;
import com.valrivel.lib_audio.utils.DataUtil;

public class ChatDetailVoiceDialog {
    public static final int TOUCH_NORMAL = 0;
    public static final int TOUCH_MOVE = 4;
    public final Context mContext;
    public TextView voicetip;
    public ImageView dialog_img;
    public ImageView dialog_img_cancle;
    public LinearLayout layoutDialog;
    public TextView tvRecordTime;
    public AlertDialog DIALOG;

    public ChatDetailVoiceDialog(Context context) {
        this.mContext = context;
        this.DIALOG = new AlertDialog.Builder(mContext).create();
    }

    /**
     * Looks the views up in the dialog window, so it must run after the window's content view has
     * been set.
     */
    private void initView(Window window) {
        this.voicetip = ((TextView) window.findViewById(R.id.voicetip));
        this.dialog_img = ((ImageView) window.findViewById(R.id.dialog_img));
        this.tvRecordTime = ((TextView) window.findViewById(R.id.tvRecordTime));
        this.layoutDialog = ((LinearLayout) window.findViewById(R.id.layoutDialog));
        this.dialog_img_cancle = ((ImageView) window.findViewById(R.id.dialog_img_cancle));
    }

    public void dismiss() {
        if (this.DIALOG != null && this.DIALOG.isShowing()) {
            // dismiss() keeps the dialog instance, so the same one is shown again on the next press.
            this.DIALOG.dismiss();
        }
    }

    public ImageView getDialogImgView() {
        return this.dialog_img;
    }

    public void setDialogStatus(int status) {
        // The literals 4 and 0 equal TOUCH_MOVE and TOUCH_NORMAL. Any other status changes
        // nothing, and nothing changes while voicetip is still null before the first
        // showVoiceDialog.
        if ((status == 4) && (this.voicetip != null)) {
            this.voicetip.setText("松开手指，取消发送");

            this.tvRecordTime.setVisibility(View.GONE);
            this.dialog_img.setVisibility(View.GONE);
            this.dialog_img_cancle.setVisibility(View.VISIBLE);

            this.layoutDialog.setBackgroundResource(R.drawable.bg_cancle_send_with_corner);
        } else if (status == 0 && this.voicetip != null) {
            this.voicetip.setText("手指上滑，取消发送");

            this.tvRecordTime.setVisibility(View.VISIBLE);
            this.dialog_img.setVisibility(View.VISIBLE);
            this.dialog_img_cancle.setVisibility(View.GONE);
            this.layoutDialog.setBackgroundResource(R.drawable.bg_htrans_with_corner);
        }
    }

    public void setRecordTime(long recordTime) {
        // Unlike setDialogStatus, this has no null check, so it needs the views bound by
        // showVoiceDialog.
        this.tvRecordTime.setText(DataUtil.transformSeconds(recordTime));
    }

    public void show() {
        if (this.DIALOG != null && !this.DIALOG.isShowing()) {
            this.DIALOG.show();
        }
    }

    public void showVoiceDialog() {
        // Each call shows the dialog, then re-applies the layout and rebinds the fields, so the
        // fields always point at the views of the latest show.
        this.DIALOG.show();
        Window window = this.DIALOG.getWindow();
        if (window != null) {
            // With no window background here and a dim amount of zero below, only the layout's own
            // background is visible and the screen behind is not darkened.
            window.setBackgroundDrawable(null);
            window.setContentView(R.layout.chat_audio_record_dialog);
            window.setGravity(17);
            this.DIALOG.setCanceledOnTouchOutside(false);
            window.setFlags(1024, 1024);
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.dimAmount = 0.0F;
            window.setAttributes(localLayoutParams);
            initView(window);
        }
    }
}
