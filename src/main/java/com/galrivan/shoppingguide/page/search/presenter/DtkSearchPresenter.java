/*
 * Contract for the in-site search page: load sections, redraw history on resume, and run a search.
 */
package com.galrivan.shoppingguide.page.search.presenter;

import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 站内搜索页的 Presenter。
 */
public interface DtkSearchPresenter {

    void resume();

    void loadData();

    void initHistory();

    void search(Goods_Search_Hot_New keyword);
}
