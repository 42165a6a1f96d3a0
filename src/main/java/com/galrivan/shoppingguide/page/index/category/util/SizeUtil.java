/*
 * Converts dp to pixels by delegating to DensityUtil.dip2px.
 */
package com.galrivan.shoppingguide.page.index.category.util;

import com.galrivan.shoppingguide.util.common.DensityUtil;

/**
 * 尺寸换算。
 */
public class SizeUtil {

    public static int dp2px(float dp) {
        return DensityUtil.dip2px(dp);
    }
}
