/*
 * Converts dp to px using the system density, rounding to the nearest whole pixel: 10dp at density
 * 1.5 gives 15.
 */
package com.galrivan.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * dp 与 px 换算。
 */
public class DensityUtil {

    public static int dip2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
