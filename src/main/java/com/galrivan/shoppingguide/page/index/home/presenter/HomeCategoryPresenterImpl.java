package com.galrivan.shoppingguide.page.index.home.presenter;

import com.galrivan.shoppingguide.page.index.home.GoodsListView;

/**
 * 首页分类商品列表的 Presenter 实现。
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {

    private final GoodsListView view;

    public HomeCategoryPresenterImpl(GoodsListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void initListView() {
    }

    @Override
    public void initOrderByView() {
    }

    @Override
    public void loadGoodsList(int loadType) {
    }
}
