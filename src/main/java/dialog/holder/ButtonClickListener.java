package dialog.holder;

import android.view.View;

/**
 * A click on a button inside a dialog shown by li.DialogHelper.
 */
public interface ButtonClickListener {

    void onClick(DialogHolder holder, View view);
}
