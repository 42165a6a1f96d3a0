/*
 * A TabLayout whose tabs carry their own text view, which switches between a selected and a normal
 * text size when its selected state changes. Its horizontal scroll moves can be shifted by a fixed
 * pixel offset. newTab reads normalTextSize once, when it builds each view. Tabs created before
 * setTextSizes therefore keep the old normal size until their selected state next changes, at
 * which point the current fields are read.
 */
package com.galrivan.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 可设置选中/未选中字号和滚动偏移的 TabLayout。
 * 每个 Tab 的文字是一个随选中状态换字号、换颜色的 TextView (Tab 的 customView)。
 */
public class CustomTabLayout extends TabLayout {

    private float selectedTextSize = 14.0F;
    private float normalTextSize = 14.0F;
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

    /**
     * 滚动到选中 Tab 时在计算出的位置上再加的偏移 (px)
     */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    @Override
    public void scrollTo(int x, int y) {
        // A layout re-applies the present position: only a move gets the offset
        super.scrollTo(x == getScrollX() ? x : x + scrollOffset, y);
    }

    @Override
    public Tab newTab() {
        TextView text = new TextView(getContext()) {
            @Override
            public void setSelected(boolean selected) {
                super.setSelected(selected);
                setTextSize(selected ? selectedTextSize : normalTextSize);
            }
        };
        text.setId(android.R.id.text1);
        text.setGravity(Gravity.CENTER);
        // Uses the layout's own tab text colour list, so the colour still changes with the
        // selected state.
        text.setTextColor(getTabTextColors());
        text.setTextSize(normalTextSize);
        return super.newTab().setCustomView(text);
    }
}
