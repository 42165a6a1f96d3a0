package com.galrivan.shoppingguide.page.favorite.presenter;

/**
 * 我的收藏页的 Presenter。
 */
public interface CollectPresenter {

    void init();

    /**
     * @param loadType 70002 first load, 70001 reload
     */
    void loadData(int loadType);
}
