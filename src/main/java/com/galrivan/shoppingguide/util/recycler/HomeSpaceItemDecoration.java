/*
 * The two-column spacing decoration with a fixed type argument. Its offsets are computed exactly
 * as in SpaceItemDecoration.
 */
package com.galrivan.shoppingguide.util.recycler;

import android.content.Context;

/**
 * 首页精选列表的商品间距。
 */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        super(context, 10005, spaceDp);
    }
}
