/*
 * Turns ViewPager's horizontal paging into vertical paging. Touch events are rescaled with x and y
 * swapped before ViewPager sees them, so a vertical swipe reads as a horizontal one. The page
 * transformer cancels each page's horizontal offset and moves the page down by the same number of
 * pages.
 */
package com.galrivan.shoppingguide.page.index.category1.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 超级分类右侧的二级分类页容器：上下翻页的 ViewPager。
 * 触摸事件交换 x / y 交给 ViewPager, 页面变换把横向排列的页面摆成竖向。
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // For position 1, the next page laid out one width to the right, this moves it
                // back to x 0 and one full height down.
                page.setTranslationX(-position * page.getWidth());
                page.setTranslationY(position * page.getHeight());
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Maps the y fraction of the height onto the width and the x fraction of the width onto
        // the height. On a 400 by 800 view, (100, 400) becomes (200, 200), and applying it again
        // restores (100, 400).
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps back because an event that is not intercepted goes on to the child views, which
        // need the original coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
