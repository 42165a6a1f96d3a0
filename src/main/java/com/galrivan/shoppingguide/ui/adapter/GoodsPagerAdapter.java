/*
 * Backs a ViewPager with one GoodsPageFragment per page, built from three parallel lists that
 * addPage grows together. getItem builds a new fragment each time it is asked. It passes that
 * page's goods and state plus the three float-button views, which every page shares. As a
 * FragmentStatePagerAdapter it may destroy and rebuild those fragments as pages move out of range
 * and back.
 */
package com.galrivan.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.galrivan.shoppingguide.model.NormGoodsBean;
import com.galrivan.shoppingguide.ui.fragment.GoodsPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表页的 ViewPager 适配器 (咚咚抢各场, 9块9各分类), 每页一个 GoodsPageFragment。
 */
public class GoodsPagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> titles = new ArrayList<>();
    private final List<String> states = new ArrayList<>();
    private final List<List<NormGoodsBean>> goods = new ArrayList<>();
    private final View floatBtn, floatBtnNum, floatToTop;

    public GoodsPagerAdapter(FragmentManager fm, View floatBtn, View floatBtnNum, View floatToTop) {
        super(fm);
        this.floatBtn = floatBtn;
        this.floatBtnNum = floatBtnNum;
        this.floatToTop = floatToTop;
    }

    /**
     * The title list sets the page count, so all three lists must stay the same length. The pager
     * only learns of pages added after it is attached through notifyDataSetChanged, which this
     * method does not call.
     */
    public void addPage(String title, String state, List<NormGoodsBean> pageGoods) {
        titles.add(title);
        states.add(state);
        goods.add(pageGoods);
    }

    @Override
    public Fragment getItem(int position) {
        return GoodsPageFragment.newInstance(goods.get(position), states.get(position), floatBtn, floatBtnNum, floatToTop);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
