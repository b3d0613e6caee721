package dialog.holder;

import android.app.Dialog;
import android.view.View;

/**
 * The dialog that li.DialogHelper shows and the content view it shows in it.
 */
public class DialogHolder {

    public final Dialog dialog;
    public final View contentView;

    public DialogHolder(Dialog dialog, View contentView) {
        this.dialog = dialog;
        this.contentView = contentView;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public View getContentView() {
        return contentView;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
