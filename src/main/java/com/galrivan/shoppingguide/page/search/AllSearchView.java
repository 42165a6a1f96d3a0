package com.galrivan.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivan.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索页的视图，由 AllSearchFragment 实现; 也是站内搜索页 (DtkSearchView) 的搜索框部分。
 */
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchBackLayout();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    /** The trimmed text in the search box. */
    String getSearchKeyword();

    /** Shows the keyword in the box and searches it. */
    void performSearch(String keyword);
}
