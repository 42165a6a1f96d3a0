/*
 * Thin wrappers over android.util.Log at info, debug and error level. All three write under the
 * one shared tag, so the logs filter together.
 */
package com.galrivan.shoppingguide.util.common;

import android.util.Log;

/**
 * 日志输出，统一使用 tag "ShoppingGuide"。
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
