package com.galrivan.shoppingguide.page.index.personal.presenter;

import com.galrivan.shoppingguide.page.index.personal.IndexPersonalView;

/**
 * 个人中心页的 Presenter 实现。
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private final IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadPersonalData() {
    }

    @Override
    public void onFragmentVisible() {
    }

    @Override
    public void jumpToPersonalPage(int page) {
    }

    @Override
    public void jumpToTradePage(int page) {
    }

    @Override
    public void onShareClick() {
    }

    @Override
    public void onUpdateOldClick() {
    }

    @Override
    public void onUpdateProClick() {
    }
}
