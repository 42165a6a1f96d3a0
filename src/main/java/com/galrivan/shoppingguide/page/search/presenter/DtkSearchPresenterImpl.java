/*
 * Runs the in-site search page on top of the shared search box from AllSearchPresenter. loadData
 * wires typing to the suggestion panel, suggestion and tag clicks to performSearch, and the clear
 * button to the history store, then fetches the hot words and categories independently; each
 * section hides when its list is empty or its request fails. History is read from
 * SearchHistoryStore and redrawn by initHistory on resume and after clearing, and search records
 * the word, hides suggestions and the keyboard, and opens SearchResultActivity.
 */
package com.galrivan.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivan.shoppingguide.cache.prefs.SearchHistoryStore;
import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrivan.shoppingguide.net.ApiClient;
import com.galrivan.shoppingguide.net.ApiParamUtil;
import com.galrivan.shoppingguide.net.ApiResponse;
import com.galrivan.shoppingguide.net.ApiService;
import com.galrivan.shoppingguide.page.search.DtkSearchView;
import com.galrivan.shoppingguide.page.search.SearchResultActivity;
import com.galrivan.shoppingguide.util.common.DensityUtil;
import com.galrivan.shoppingguide.util.util.KeyboardUtil;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 站内搜索页的 Presenter 实现: 热搜词、搜索分类、搜索历史、输入时的联想词, 以及搜索。
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;
    /**
     * One service instance serves every request of this presenter.
     */
    private final ApiService api = ApiClient.getService(ApiClient.BASE_URL);
    /** 最近搜索的词: 搜索后填入输入框, 不再为它显示联想词 */
    private String searched;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void resume() {
        // History may change while another screen is in front, e.g. after a search, so it is
        // re-read each time the page resumes.
        initHistory();
    }

    @Override
    public void loadData() {
        AllSearchPresenter.setupSearchBox(view);
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including text a search places in the box; trimming makes a
                // space-only box count as empty.
                loadSearchWords(s.toString().trim());
            }
        });
        view.getSearchWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A suggestion goes through performSearch, so the box shows the chosen word as
                // well.
                view.performSearch((String) parent.getItemAtPosition(position));
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryStore.clearHistory();
                // Redraw from the store so the now empty section hides.
                initHistory();
            }
        });
        // Hot words and categories use an empty keyword; the two requests run independently and
        // each fills or hides only its own section.
        api.getSearchHotWords(params("search/hot-words", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> answer) {
                        if (view.getHotListLayout() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        // Only the names of the hot-word beans become tags.
                        List<String> words = new ArrayList<>();
                        for (Goods_Search_Hot_New word : answer.getData()) {
                            words.add(word.getName());
                        }
                        showTags(view.getHotListLayout(), view.getHotFlowLayout(), words);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (view.getHotListLayout() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        view.getHotListLayout().setVisibility(View.GONE);
                    }
                });
        // Categories arrive as plain strings through the same service method as suggestions, told
        // apart by route.
        api.getSearchWords(params("search/categories", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> answer) {
                        if (view.getCategoryListLayout() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        showTags(view.getCategoryListLayout(), view.getCategoryFlowLayout(), answer.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (view.getCategoryListLayout() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        view.getCategoryListLayout().setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void initHistory() {
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), SearchHistoryStore.getHistory());
    }

    @Override
    public void search(Goods_Search_Hot_New keyword) {
        // Kept so that suggestion answers for this word, which arrive later, are dropped instead
        // of reopening the panel.
        searched = keyword.getName();
        // Added to history here; the list on screen updates when resume calls initHistory.
        SearchHistoryStore.addHistory(searched);
        view.getSearchWordLayout().setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(view.getSearchEditText(), 0);
        SearchResultActivity.start(view.getHostActivity(), searched);
    }

    /**
     * Every route here also sends a keyword, encoded like the route; an empty string where none
     * applies.
     */
    private Map<String, String> params(String route, String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode(route));
        params.put("keyword", ApiParamUtil.encode(keyword));
        return ApiParamUtil.buildParams(params, view.getHostActivity());
    }

    /**
     * 输入框有字时显示联想词 (答复到达时输入已变或刚搜索过则不显示), 为空时隐藏
     */
    private void loadSearchWords(final String keyword) {
        // An empty box needs no request; hiding here also closes the panel when the user deletes
        // all text.
        if (keyword.isEmpty()) {
            view.getSearchWordLayout().setVisibility(View.GONE);
            return;
        }
        api.getSearchWords(params("search/suggest", keyword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> answer) {
                        // Checked when the answer arrives: e.g. typing ab then abc drops the ab
                        // answer because the box now reads abc, and an answer for the word just
                        // searched is dropped too.
                        if (keyword.equals(searched) || !keyword.equals(view.getSearchKeyword())) {
                            return;
                        }
                        view.getSearchWordListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                android.R.layout.simple_list_item_1, answer.getData()));
                        // An empty suggestion list keeps the panel hidden.
                        view.getSearchWordLayout().setVisibility(answer.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (view.getSearchWordLayout() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        view.getSearchWordLayout().setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 词显示为标签, 点击即搜索; 没有词时隐藏整栏
     */
    private void showTags(LinearLayout section, TagFlowLayout flow, final List<String> words) {
        // An empty list hides the whole section.
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, String word) {
                TextView tag = new TextView(parent.getContext());
                // One 6dp unit in pixels sets the spacing: twice that on the left and right, once
                // on top and bottom, with a gap of one unit above and to the right of each tag.
                int padding = DensityUtil.dip2px(6);
                tag.setPadding(2 * padding, padding, 2 * padding, padding);
                tag.setBackgroundColor(0xFFF0F0F0);
                tag.setText(word);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, padding, padding, 0);
                tag.setLayoutParams(lp);
                return tag;
            }
        });
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View tag, int position) {
                // words is captured by the listener, so the position indexes the same list the
                // adapter shows.
                view.performSearch(words.get(position));
            }
        });
    }
}
