/*
 * Gives an EditText focus and asks the input method to show the soft keyboard for it.
 */
package com.zenredex.shulianyixia.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public static void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is taken before showSoftInput because the input method shows only for the focused
        // view; SHOW_IMPLICIT marks the request as implicit, so the system may decline it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
