package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Baidu Mobile Stat analytics SDK (not rebuilt): records each call in the log.
 */
public class StatService {
    public static void onPageStart(Context context, String page) {
        Log.d("StatService", "onPageStart " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d("StatService", "onPageEnd " + page);
    }
}
