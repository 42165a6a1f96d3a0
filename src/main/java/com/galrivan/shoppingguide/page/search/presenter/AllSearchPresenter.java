package com.galrivan.shoppingguide.page.search.presenter;

import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrivan.shoppingguide.page.search.AllSearchView;

/**
 * 全网搜索页的 Presenter 实现。
 */
public class AllSearchPresenter implements SearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenter(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void search(Goods_Search_Hot_New keyword) {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void saveSearch(Goods_Search_Hot_New keyword) {
    }
}
