/*
 * Builds its key pad on the first show, adds it once to the activity's content view (or to root
 * when that view is not found) at the bottom, and from then on only toggles its visibility.
 * attachEditText routes focus and taps on a field to show, which records the field as target; key
 * taps then edit the target's text at its selection. target and upperCase are the state shared by
 * all attached fields, since one pad serves them all. dismiss clears target, while hide leaves it
 * set.
 */
package com.valrivel.lib_keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Secure keyboard: an in-app key pad shown at the bottom of the screen for the attached edit
 * texts, so that what they take is never typed through the system input method. It opens when an
 * attached field gains focus or is tapped; back, "完成" or focus leaving the fields close it.
 */
public class MySafeKeyboard {
    /**
     * Each character becomes one key; the last row also gets shift in front and delete at the end,
     * and done sits alone in an extra row.
     */
    private static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final String KEY_DELETE = "⌫";
    private static final String KEY_DONE = "完成";
    private static final String KEY_SHIFT = "⇧";

    private final Activity activity;
    private final ViewGroup root;
    /**
     * Null until the first show; once added to a parent it stays there and is only hidden.
     */
    private LinearLayout keyboardView;
    /**
     * The field keys type into; after dismiss it is null, and then letter, digit and delete keys
     * do nothing.
     */
    private EditText target;
    /**
     * Flipped by shift and used only to relabel keys; the typed character is read from the
     * button's label, so the labels carry the case.
     */
    private boolean upperCase;

    public MySafeKeyboard(Activity activity, ViewGroup root) {
        this.activity = activity;
        this.root = root;
    }

    /**
     * The field no longer opens the system keyboard: focus or a tap opens this one for it.
     */
    public void attachEditText(final EditText editText) {
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The target check keeps the loss of focus of an old field from hiding the pad
                // when another field has already taken it over.
                if (hasFocus) {
                    show(editText);
                } else if (target == editText) {
                    hide();
                }
            }
        });
        // A tap on a field that already has focus fires no focus change, so this listener reopens
        // the pad after it was hidden while the field kept focus.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(editText);
            }
        });
    }

    public boolean isShowing() {
        // All three checks are needed because hide only sets GONE and leaves the pad attached.
        return keyboardView != null && keyboardView.getParent() != null
                && keyboardView.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        if (keyboardView != null) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the keyboard and takes the focus off the field it typed into.
     */
    public void dismiss() {
        hide();
        if (target != null) {
            target.clearFocus();
        }
        target = null;
    }

    private void show(EditText editText) {
        target = editText;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Closes a system keyboard that is already open for this window, which would otherwise
            // stay up next to the pad.
            imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        }
        if (keyboardView == null) {
            keyboardView = buildKeyboard();
        }
        if (keyboardView.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            (content != null ? content : root).addView(keyboardView, params);
        }
        keyboardView.setVisibility(View.VISIBLE);
    }

    private LinearLayout buildKeyboard() {
        LinearLayout board = new LinearLayout(activity);
        board.setOrientation(LinearLayout.VERTICAL);
        board.setBackgroundColor(Color.parseColor("#D1D5DB"));
        // Example: the row "zxcvbnm" becomes shift, z, x, c, v, b, n, m, delete, nine keys in all.
        for (int i = 0; i < ROWS.length; i++) {
            LinearLayout row = newRow(board);
            if (i == ROWS.length - 1) {
                addKey(row, KEY_SHIFT);
            }
            for (char c : ROWS[i].toCharArray()) {
                addKey(row, String.valueOf(c));
            }
            if (i == ROWS.length - 1) {
                addKey(row, KEY_DELETE);
            }
        }
        addKey(newRow(board), KEY_DONE);
        return board;
    }

    private LinearLayout newRow(LinearLayout board) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        board.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void addKey(LinearLayout row, final String key) {
        Button button = new Button(activity);
        button.setText(key);
        button.setAllCaps(false);
        button.setTextColor(Color.BLACK);
        button.setPadding(0, 0, 0, 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(key, (Button) v);
            }
        });
        // Zero width with weight 1 gives each key an equal share of its row, so the nine keys of
        // "asdfghjkl" come out wider than the ten of the digit row.
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    private void onKey(String key, Button button) {
        // Done and shift are handled before the target check, so they work even when no field is
        // attached.
        if (KEY_DONE.equals(key)) {
            dismiss();
            return;
        }
        if (KEY_SHIFT.equals(key)) {
            upperCase = !upperCase;
            relabel(keyboardView);
            return;
        }
        if (target == null) {
            return;
        }
        Editable text = target.getText();
        // A selection index of -1 (no selection) is clamped to 0, so a key then types at the start
        // of the text.
        int start = Math.max(target.getSelectionStart(), 0);
        int end = Math.max(target.getSelectionEnd(), 0);
        if (KEY_DELETE.equals(key)) {
            // min and max cover a selection made backwards. Example: a selection from 2 to 5
            // deletes three characters, a caret at 3 deletes the character at index 2, and a caret
            // at 0 deletes nothing.
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            // Replaces any selected range with the key's current label, so after shift the "q" key
            // types "Q".
            text.replace(Math.min(start, end), Math.max(start, end), button.getText());
        }
    }

    private void relabel(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Recurses into the row layouts; only one-letter labels change, so digits, shift,
            // delete and done keep theirs.
            if (child instanceof ViewGroup && !(child instanceof Button)) {
                relabel((ViewGroup) child);
            } else if (child instanceof Button) {
                Button button = (Button) child;
                String label = button.getText().toString();
                if (label.length() == 1 && Character.isLetter(label.charAt(0))) {
                    button.setText(upperCase ? label.toUpperCase() : label.toLowerCase());
                }
            }
        }
    }
}
