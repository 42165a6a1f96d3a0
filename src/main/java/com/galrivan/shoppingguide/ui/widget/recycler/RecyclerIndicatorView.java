/*
 * A horizontal strip of labels kept in step with a ViewPager both ways. Tapping a label sets the
 * pager's page, and a selected page selects and scrolls to the matching label. setupWithViewPager
 * installs the adapter that select() casts, so it must run before any selection. It also moves the
 * page listener off any earlier pager, so only the latest pager drives the strip.
 */
package com.galrivan.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.galrivan.shoppingguide.ui.adapter.TextRowAdapter;

import java.util.List;

/**
 * 咚咚抢场次指示条: 横向一排场次, 选中的一场标红; 点击一场翻到它的页, 翻页时选中对应的场次。
 */
public class RecyclerIndicatorView extends RecyclerView {
    private ViewPager pager;
    /**
     * Kept in a field so the very same instance can later be removed from a pager it was added to.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    /**
     * @param labels 各场次的文字, 与 viewPager 的页一一对应
     */
    public void setupWithViewPager(ViewPager viewPager, List<String> labels) {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(pageListener);
        setAdapter(new TextRowAdapter(labels, new TextRowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                pager.setCurrentItem(position);
            }
        }));
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        ((TextRowAdapter) getAdapter()).setSelected(position);
        scrollToPosition(position);
    }
}
