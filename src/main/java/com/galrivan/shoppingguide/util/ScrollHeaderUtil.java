/*
 * Fades in the white background of the title bar as the vertical scroll offset t grows.
 */
package com.galrivan.shoppingguide.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.galrivan.shoppingguide.util.common.DensityUtil;

/**
 * 随滚动渐显的标题栏：在顶部时背景透明，滚动 150dp 后完全不透明。
 */
public class ScrollHeaderUtil {

    public static void updateTitleBar(Context context, int t, int oldt, LinearLayout titleBar) {
        // At density 2, 150dp is 300 px. So t = 150 gives alpha 127, and any t from 300 up is
        // clamped to 255, any negative t to 0.
        int alpha = Math.max(0, Math.min(255, t * 255 / DensityUtil.dip2px(150)));
        titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }
}
