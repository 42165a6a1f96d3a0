package com.galrivan.shoppingguide.page.index.home.presenter;

import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrivan.shoppingguide.model.db.Today_Classify;
import com.galrivan.shoppingguide.page.index.home.IndexHomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的 Presenter，并持有首页共享的分类与热搜列表。
 */
public class HomeDataHolder {

    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;

    public HomeDataHolder(IndexHomeView view) {
        this.view = view;
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void initEvents() {
    }

    public void initFloatView() {
    }

    public void setupClassifyGrid() {
    }

    public void toSearch() {
    }
}
