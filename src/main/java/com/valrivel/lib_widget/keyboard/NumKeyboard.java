/*
 * Builds a number pad entirely in code: a line that shows the typed text, four rows of keys, and a
 * row with cancel and OK keys. Each key in the grid goes through press, which edits the shared
 * input buffer and redraws the text line. OK passes the buffer's text to the listener, and cancel
 * only notifies it. Both keys read the listener at tap time, so it can be set at any point, and
 * neither key clears the buffer.
 */
package com.valrivel.lib_widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number pad: the typed digits over rows of keys 1-9, "." 0 and delete, with a cancel and an
 * OK key. OK hands the typed text to the listener (onSubmit); cancel ends without it (onDismiss).
 */
public class NumKeyboard extends LinearLayout {
    /**
     * The rows run top to bottom and the keys left to right. The last key deletes, and press
     * recognises it by its label, so the label here and the one in press must stay equal.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", "删除"}};

    public final TextView inputView;
    public final StringBuilder input = new StringBuilder();
    public OnKeyboardListener listener;

    public NumKeyboard(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        inputView = new TextView(context);
        inputView.setTextColor(Color.BLACK);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        inputView.setGravity(Gravity.CENTER);
        inputView.setMinHeight(dp(48));
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                // Width 0 with weight 1 gives each key of a row an equal third; the lambda
                // captures this key's own label.
                line.addView(makeKey(key, () -> press(key)), new LayoutParams(0, dp(52), 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        LinearLayout actions = new LinearLayout(context);
        actions.addView(makeKey("取消", () -> {
            if (listener != null) {
                listener.onDismiss();
            }
        }), new LayoutParams(0, dp(52), 1));
        actions.addView(makeKey("确定", () -> {
            if (listener != null) {
                // The text is handed over exactly as typed, for example "12." with a trailing
                // point, or an empty string if nothing was typed.
                listener.onSubmit(input.toString());
            }
        }), new LayoutParams(0, dp(52), 1));
        addView(actions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private Button makeKey(String text, Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    private void press(String key) {
        if ("删除".equals(key)) {
            // Delete on an empty buffer does nothing.
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if (!".".equals(key) || input.indexOf(".") < 0) {
            input.append(key);
        }
        inputView.setText(input);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 52 dp at density 2.625 is 136.5, plus 0.5 gives 137.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardListener {
        void onDismiss();

        void onSubmit(String result);
    }
}
