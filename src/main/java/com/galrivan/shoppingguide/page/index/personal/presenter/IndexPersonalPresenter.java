package com.galrivan.shoppingguide.page.index.personal.presenter;

/**
 * 个人中心页的 Presenter。
 */
public interface IndexPersonalPresenter {

    void initView();

    void loadPersonalData();

    void onFragmentVisible();

    /**
     * @param page 20005 favourites, 20006 footprint, 20007 suggestion, 20008 service,
     *             20009 about us, 20010 help
     */
    void jumpToPersonalPage(int page);

    /**
     * @param page 30001 cart, 30002 orders
     */
    void jumpToTradePage(int page);

    void onShareClick();

    void onUpdateOldClick();

    void onUpdateProClick();
}
