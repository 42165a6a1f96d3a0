/*
 * Hides the soft keyboard for the window the given view is attached to, passing the flags through
 * unchanged. If the input method service is unavailable, it does nothing.
 */
package com.galrivan.shoppingguide.util.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具。
 */
public class KeyboardUtil {

    public static void hideKeyboard(View view, int flags) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }
}
