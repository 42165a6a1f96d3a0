package com.galrivan.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivan.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索页的视图，由 AllSearchFragment 实现。
 */
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchBackLayout();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();
}
