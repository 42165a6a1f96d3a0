package com.galrivan.shoppingguide.page.index.nine.presenter;

/**
 * 9块9页的 Presenter。
 */
public interface IndexNinePresenter {

    /**
     * @param loadType 70002 first load
     */
    void loadData(int loadType);

    void refreshData();
}
