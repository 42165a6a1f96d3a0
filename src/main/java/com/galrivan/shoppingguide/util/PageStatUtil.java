/*
 * Records a page view as one info log line, the page name after a fixed prefix, and nothing more.
 */
package com.galrivan.shoppingguide.util;

import android.content.Context;

import com.galrivan.shoppingguide.util.common.LogUtil;

/**
 * 页面浏览统计。
 */
public class PageStatUtil {

    public static void recordPageView(Context context, String pageName) {
        LogUtil.log("page_view-->" + pageName);
    }
}
