package com.galrivan.shoppingguide.page.favorite.presenter;

import com.galrivan.shoppingguide.page.favorite.CollectView;

/**
 * 我的收藏页的 Presenter 实现。
 */
public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int loadType) {
    }
}
