package com.galrivan.shoppingguide.page.search.presenter;

import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrivan.shoppingguide.page.search.DtkSearchView;

/**
 * 站内搜索页的 Presenter 实现。
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void resume() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initHistory() {
    }

    @Override
    public void search(Goods_Search_Hot_New keyword) {
    }
}
