/*
 * Keeps the application Context in a static field set in onCreate, so static helpers without a
 * Context can still reach one.
 */
package com.galrivan.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * 应用类: 为没有 Context 参数的静态工具提供应用 Context。
 */
public class ShoppingGuideApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
