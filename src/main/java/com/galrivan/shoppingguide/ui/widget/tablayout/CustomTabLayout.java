package com.galrivan.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 可设置选中/未选中字号和滚动偏移的 TabLayout。
 */
public class CustomTabLayout extends TabLayout {

    private float selectedTextSize;
    private float normalTextSize;
    private int scrollOffset;

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextSizes(float selected, float normal) {
        selectedTextSize = selected;
        normalTextSize = normal;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }
}
