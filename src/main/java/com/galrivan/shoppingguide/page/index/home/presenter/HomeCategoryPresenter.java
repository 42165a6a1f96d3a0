package com.galrivan.shoppingguide.page.index.home.presenter;

/**
 * 首页分类商品列表的 Presenter。
 */
public interface HomeCategoryPresenter {

    void setCurrentPosition(int position);

    void initListView();

    void initOrderByView();

    /**
     * @param loadType 70002 first load, 70001 pull-to-refresh
     */
    void loadGoodsList(int loadType);
}
