package com.valrivel.lib_keyboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field of the secure keyboard module: a plain edit text until a MySafeKeyboard is attached
 * to it, which then types into it instead of the system keyboard.
 */
public class EditTextWithKeyBoard extends AppCompatEditText {

    public EditTextWithKeyBoard(Context context) {
        super(context);
    }

    public EditTextWithKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
