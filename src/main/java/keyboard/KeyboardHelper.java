package keyboard;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valrivel.lib_widget.keyboard.NumKeyboard;

/**
 * Opens the number pad at the bottom of a screen for the page's openKeybroad call.
 */
public class KeyboardHelper {

    /**
     * The pad closes on OK (the listener gets the text, then onDismiss) or cancel (onDismiss).
     */
    public static void show(Activity activity, View parent, NumKeyboard.OnKeyboardListener listener) {
        activity.runOnUiThread(() -> {
            NumKeyboard keyboard = new NumKeyboard(activity);
            PopupWindow window = new PopupWindow(keyboard, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setOnDismissListener(listener::onDismiss);
            keyboard.setOnKeyboardListener(new NumKeyboard.OnKeyboardListener() {
                @Override
                public void onDismiss() {
                    window.dismiss();
                }

                @Override
                public void onSubmit(String result) {
                    listener.onSubmit(result);
                    window.dismiss();
                }
            });
            window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        });
    }
}
