/*
 * Adds to the search box the in-site search widgets: hot, category and history sections, each a
 * container plus a tag flow, the clear-history button and the suggestion panel with its list.
 */
package com.galrivan.shoppingguide.page.search;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 站内搜索页的视图，由 DtkSearchFragment 实现。
 */
public interface DtkSearchView extends AllSearchView {

    /**
     * The host activity's intent, which carries the search keyword.
     */
    Intent getIntent();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getSearchWordLayout();

    ListView getSearchWordListView();
}
