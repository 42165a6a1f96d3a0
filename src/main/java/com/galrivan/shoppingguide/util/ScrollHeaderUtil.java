package com.galrivan.shoppingguide.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.galrivan.shoppingguide.util.common.DensityUtil;

/**
 * 随滚动渐显的标题栏：滚动 150dp 后完全不透明。
 */
public class ScrollHeaderUtil {

    public static void updateTitleBar(Context context, int t, int oldt, LinearLayout titleBar) {
        if (titleBar == null) {
            return;
        }
        int alpha = Math.max(0, Math.min(255, t * 255 / DensityUtil.dip2px(150)));
        Drawable background = titleBar.getBackground();
        if (!(background instanceof ColorDrawable)) {
            background = new ColorDrawable(Color.WHITE);
            titleBar.setBackground(background);
        }
        background.mutate().setAlpha(alpha);
    }
}
