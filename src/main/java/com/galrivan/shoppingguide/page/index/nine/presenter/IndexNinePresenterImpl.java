package com.galrivan.shoppingguide.page.index.nine.presenter;

import com.galrivan.shoppingguide.page.index.nine.IndexNineView;

/**
 * 9块9页的 Presenter 实现。
 */
public class IndexNinePresenterImpl implements IndexNinePresenter {

    private final IndexNineView view;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int loadType) {
    }

    @Override
    public void refreshData() {
    }
}
