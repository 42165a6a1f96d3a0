/*
 * Pages the level-two category screens: page i is a CategoryLevel2Fg built from the level-two list
 * of the i-th entry. getItemPosition answers POSITION_NONE, so after setData calls
 * notifyDataSetChanged the ViewPager drops every current page and rebuilds them all from the new
 * list.
 */
package com.galrivan.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galrivan.shoppingguide.page.index.category1.CategoryLevel2Fg;
import com.galrivan.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 二级分类页的适配器，每个一级分类一页 (CategoryLevel2Fg)；setData 换掉全部页面。
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    /**
     * Must not be null, since getCount reads its size directly.
     */
    private List<CategoryLevel2Base> data;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> data) {
        super(fm);
        this.data = data;
    }

    public void setData(List<CategoryLevel2Base> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fg.newInstance(data.get(position).getCategoryLevel2());
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
