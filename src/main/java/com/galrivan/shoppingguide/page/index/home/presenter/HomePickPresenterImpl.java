package com.galrivan.shoppingguide.page.index.home.presenter;

import com.galrivan.shoppingguide.page.index.home.RecyclerListView;

/**
 * 首页精选列表的 Presenter 实现。
 */
public class HomePickPresenterImpl implements HomePickPresenter {

    private final RecyclerListView view;

    public HomePickPresenterImpl(RecyclerListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void loadGoodsList() {
    }
}
