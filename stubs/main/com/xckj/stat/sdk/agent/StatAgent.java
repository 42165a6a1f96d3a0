package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the xckj stat analytics SDK (not rebuilt): records each call in the log.
 */
public class StatAgent {
    public static void onPageStart(String page) {
        Log.d("StatAgent", "onPageStart " + page);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "onPageEnd");
    }

    public static void onEvent(Context context, String event, String label) {
        Log.d("StatAgent", "onEvent " + event + " " + label);
    }
}
