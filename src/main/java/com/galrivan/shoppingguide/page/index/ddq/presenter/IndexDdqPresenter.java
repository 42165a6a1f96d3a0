/*
 * The single call the flash-sale page makes to fetch and show its rounds.
 */
package com.galrivan.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢页的 Presenter。
 */
public interface IndexDdqPresenter {

    void loadData();
}
