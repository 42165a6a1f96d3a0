/*
 * A scrolling vertical column of TabViews built from a VerticalTabAdapter. setTabAdapter replaces
 * all tabs and checks the first one. A click checks the clicked tab, scrolls to centre it, and
 * tells every listener in registration order whether the tab was newly selected or reselected.
 * Calling setTabSelected from code changes the checked state and the scroll but notifies nobody.
 */
package com.galrivan.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向标签栏（超级分类左侧）：可滚动的一列标签，点击标签选中它并通知监听者。
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {

        void onTabSelected(CheckableTabView tabView, int position);

        void onTabReselected(CheckableTabView tabView, int position);
    }

    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final LinearLayout tabStrip;
    /**
     * Read only while setTabAdapter builds tabs, so setTabHeight must be called before
     * setTabAdapter to affect them.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Starts at 0, matching the tab that setTabAdapter checks.
     */
    private int selectedPosition;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** 选中标签并滚动到它，不通知监听者 */
    public void setTabSelected(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((CheckableTabView) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        // For a position outside the tabs, getChildAt returns null, so every tab is left unchecked
        // and no scroll happens.
        final View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Posted so the scroll uses top and height values from a finished layout, which
            // freshly added tabs do not have yet.
            post(new Runnable() {
                @Override
                public void run() {
                    // Lines the tab's centre up with the viewport's centre: a tab at top 500 with
                    // height 100, in a bar 600 high, gives 500 - 250 = 250.
                    smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
                }
            });
        }
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    /** 按适配器重建全部标签，选中第一个 */
    public void setTabAdapter(VerticalTabAdapter adapter) {
        tabStrip.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final TabView tab = new TabView(getContext());
            tab.setTitle(adapter.getTabItem(i).getTitle());
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared before setTabSelected overwrites selectedPosition; afterwards the
                    // two would always be equal.
                    boolean reselected = position == selectedPosition;
                    setTabSelected(position);
                    for (OnTabSelectedListener l : listeners) {
                        if (reselected) {
                            l.onTabReselected(tab, position);
                        } else {
                            l.onTabSelected(tab, position);
                        }
                    }
                }
            });
            tabStrip.addView(tab, LinearLayout.LayoutParams.MATCH_PARENT, tabHeight);
        }
        setTabSelected(0);
    }
}
