/*
 * Wraps one Dialog so callers can close it without first checking whether it is shown.
 */
package dialog.holder;

import android.app.Dialog;

/**
 * The dialog that li.DialogHelper shows.
 */
public class DialogHolder {

    public final Dialog dialog;

    public DialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
