/*
 * Runs the whole-web search box and the search step shared with the in-site page. setupSearchBox
 * takes the hint word from the host intent and lets the search icon or the keyboard's search key
 * search the typed text, falling back to the hint; search hides the keyboard and opens
 * SearchResultActivity, and saveSearch first stores the word as the last search.
 */
package com.galrivan.shoppingguide.page.search.presenter;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galrivan.shoppingguide.cache.prefs.SearchHistoryStore;
import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrivan.shoppingguide.page.search.AllSearchView;
import com.galrivan.shoppingguide.page.search.SearchResultActivity;
import com.galrivan.shoppingguide.util.util.KeyboardUtil;

/**
 * 全网搜索页的 Presenter 实现。
 */
public class AllSearchPresenter implements SearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenter(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void search(Goods_Search_Hot_New keyword) {
        // Keyboard goes away before the result screen opens.
        KeyboardUtil.hideKeyboard(view.getSearchEditText(), 0);
        SearchResultActivity.start(view.getHostActivity(), keyword.getName());
    }

    @Override
    public void loadData() {
        setupSearchBox(view);
    }

    @Override
    public void saveSearch(Goods_Search_Hot_New keyword) {
        SearchHistoryStore.saveLastSearch(keyword.getName());
        search(keyword);
    }

    /**
     * 搜索框: 搜索页 Intent 带来的词作提示; 搜索图标与键盘的搜索键搜索输入的词, 未输入时搜索提示词。
     */
    static void setupSearchBox(final AllSearchView view) {
        // The host intent must carry a Goods_Search_Hot_New under this key; its name is both the
        // hint and the keyword label.
        Goods_Search_Hot_New word = (Goods_Search_Hot_New) view.getHostActivity().getIntent()
                .getSerializableExtra("intent_search_data_from");
        final String hint = word.getName();
        view.getSearchEditText().setHint(hint);
        view.getKeywordTextView().setText(hint);
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput(view, hint);
            }
        });
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the default handling still runs.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                searchInput(view, hint);
                return true;
            }
        });
    }

    private static void searchInput(AllSearchView view, String hint) {
        String keyword = view.getSearchKeyword();
        // Empty typed text searches the hint, e.g. an untouched box with hint "shoes" searches
        // "shoes".
        view.performSearch(keyword.isEmpty() ? hint : keyword);
    }
}
