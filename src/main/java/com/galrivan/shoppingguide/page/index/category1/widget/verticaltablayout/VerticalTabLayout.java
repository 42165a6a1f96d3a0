package com.galrivan.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向标签栏（超级分类左侧）。目前只保存状态，还不绘制标签。
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {

        void onTabSelected(CheckableTabView tabView, int position);

        void onTabReselected(CheckableTabView tabView, int position);
    }

    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private VerticalTabAdapter tabAdapter;
    private int tabHeight;
    private int selectedPosition;

    public VerticalTabLayout(Context context) {
        super(context);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabSelected(int position) {
        selectedPosition = position;
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setTabAdapter(VerticalTabAdapter adapter) {
        tabAdapter = adapter;
    }
}
