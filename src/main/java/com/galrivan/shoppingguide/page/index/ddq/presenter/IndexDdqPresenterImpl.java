package com.galrivan.shoppingguide.page.index.ddq.presenter;

import com.galrivan.shoppingguide.page.index.ddq.IndexDdqView;

/**
 * 咚咚抢页的 Presenter 实现。
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }
}
