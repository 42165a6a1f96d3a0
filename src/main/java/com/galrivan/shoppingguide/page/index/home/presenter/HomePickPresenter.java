/*
 * Entry points for the pick list: attaching the floating button and loading the goods.
 */
package com.galrivan.shoppingguide.page.index.home.presenter;

/**
 * 首页精选列表的 Presenter。
 */
public interface HomePickPresenter {

    void setCurrentPosition(int position);

    void loadGoodsList();
}
