/*
 * Contract for the search page: run a search with a keyword, load the page's data, and save a
 * keyword.
 */
package com.galrivan.shoppingguide.page.search.presenter;

import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 全网搜索页的 Presenter。
 */
public interface SearchPresenter {

    void search(Goods_Search_Hot_New keyword);

    void loadData();

    void saveSearch(Goods_Search_Hot_New keyword);
}
