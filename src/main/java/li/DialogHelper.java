/*
 * Keeps one shared instance that tracks the dialog on screen: each show first dismisses the
 * previous one, detaches the view from any old parent, builds an untitled Dialog with a
 * transparent window placed by gravity, binds every Button in the view tree to the listener and
 * records the new holder as current. The dismiss listener clears current only while it still
 * points to its own holder, so a late dismissal of an older dialog cannot wipe out the record of a
 * newer one.
 */
package li;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import dialog.holder.ButtonClickListener;
import dialog.holder.DialogHolder;

/**
 * Shows a given view as a dialog in the middle, at the bottom or at the top of the screen, one at
 * a time. With a listener, a click on any button inside the view reaches it.
 */
public final class DialogHelper {

    private static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHolder current;

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public void showDialog(Context context, View view, boolean cancelable, ButtonClickListener listener) {
        show(context, view, Gravity.CENTER, cancelable, listener);
    }

    public void showBottomDialog(Context context, View view, ButtonClickListener listener) {
        show(context, view, Gravity.BOTTOM, true, listener);
    }

    public void showTopDialog(Context context, View view, ButtonClickListener listener) {
        show(context, view, Gravity.TOP, true, listener);
    }

    public void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }

    private void show(Context context, View view, int gravity, boolean cancelable, ButtonClickListener listener) {
        dismiss();
        // The same view may have been shown before: it leaves its old dialog first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        // The transparent window background means only the given view is drawn, without the
        // platform's default dialog frame behind it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        DialogHolder holder = new DialogHolder(dialog);
        bindButtons(view, holder, listener);
        dialog.setOnDismissListener(d -> {
            if (current == holder) {
                current = null;
            }
        });
        // current is set before show(), so a dismiss() from a button listener or any other caller
        // finds this dialog.
        current = holder;
        dialog.show();
    }

    private static void bindButtons(View view, DialogHolder holder, ButtonClickListener listener) {
        if (view instanceof Button) {
            // With no listener the click listener is set to null, so a view reused from an earlier
            // show drops the handler it was given then.
            view.setOnClickListener(listener == null ? null : v -> listener.onClick(holder, v));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recursion reaches Buttons at any depth; views that are neither Buttons nor groups
            // are left untouched.
            for (int i = 0; i < group.getChildCount(); i++) {
                bindButtons(group.getChildAt(i), holder, listener);
            }
        }
    }
}
