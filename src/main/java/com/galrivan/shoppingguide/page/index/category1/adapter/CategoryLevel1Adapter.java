/*
 * Feeds level-one categories to the vertical tab bar. The tab count is the list size, and each
 * tab's text is the title of the category at that position. Weight and height are reported as 0,
 * and every badge is a new empty TabBadge. The context argument is not kept.
 */
package com.galrivan.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.galrivan.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.galrivan.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabAdapter;
import com.galrivan.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabData;

import java.util.List;

/**
 * 一级分类竖向标签的适配器。
 */
public class CategoryLevel1Adapter implements VerticalTabAdapter {

    /**
     * Held by reference, not copied, so the adapter reads whatever the caller's list holds when it
     * is asked.
     */
    private final List<CategoryLevel1> list;

    public CategoryLevel1Adapter(Context context, List<CategoryLevel1> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemWeight(int position) {
        return 0;
    }

    @Override
    public int getItemHeight(int position) {
        return 0;
    }

    @Override
    public VerticalTabData.TabItem getTabItem(int position) {
        return new VerticalTabData.TabItem(list.get(position).getTitle());
    }

    @Override
    public VerticalTabData.TabBadge getTabBadge(int position) {
        return new VerticalTabData.TabBadge();
    }
}
