/*
 * Loads the 9块9 page from the nine/goods route and builds it: each category becomes a tab and a
 * pager page, and the navigation row jumps to pages by cid. A first load shows the loading panel,
 * a pull-to-refresh does not, and both end in loadDone. Replies arrive on the main thread and
 * first check whether the view is still bound, and a rebuilt pager keeps the page the user was on.
 */
package com.galrivan.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galrivan.shoppingguide.net.ApiClient;
import com.galrivan.shoppingguide.net.ApiParamUtil;
import com.galrivan.shoppingguide.page.index.nine.IndexNineView;
import com.galrivan.shoppingguide.page.index.nine.bean.ResponseNine;
import com.galrivan.shoppingguide.ui.adapter.GoodsPagerAdapter;
import com.galrivan.shoppingguide.ui.adapter.TextRowAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 9块9页的 Presenter 实现: 顶部导航, 每个分类一个Tab和一页; 下拉刷新重新加载并停在当前页。
 */
public class IndexNinePresenterImpl implements IndexNinePresenter {

    /** 首次加载 (显示加载中) */
    private static final int LOAD_FIRST = 70002;
    /** 下拉刷新 */
    private static final int LOAD_REFRESH = 70001;

    private final IndexNineView view;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int loadType) {
        // Only the first load shows the loading panel; a refresh leaves it hidden.
        if (loadType == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hide a previous error panel so a retry starts from a clean screen.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("nine/goods"));
        ApiClient.getService(ApiClient.BASE_URL).getNineGoods(ApiParamUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseNine>() {
                    @Override
                    public void call(ResponseNine response) {
                        if (view.getLoadingLayout() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        // Clear both progress indicators before building the page, whichever kind
                        // of load started it.
                        loadDone();
                        show(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getLoadingLayout() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        loadDone();
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // The retry button always reloads as a first load, so the loading panel
                        // shows again; each failure sets the listener anew, replacing the previous
                        // one.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(LOAD_FIRST);
                            }
                        });
                    }
                });
    }

    @Override
    public void refreshData() {
        loadData(LOAD_REFRESH);
    }

    private void loadDone() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private void show(ResponseNine.DataBean data) {
        // Page index equals a category's position in this list, so cids maps a page back to its
        // cid.
        final List<String> cids = new ArrayList<>();
        GoodsPagerAdapter adapter = new GoodsPagerAdapter(view.getChildManager(), view.getFloatBtnLayout(),
                view.getFloatBtnNumLayout(), view.getFloatToTopLayout());
        for (ResponseNine.EntryBean category : data.getCategories()) {
            cids.add(category.getCid());
            adapter.addPage(category.getName(), null, category.getGoods());
        }
        final List<String> navCids = new ArrayList<>();
        List<String> navNames = new ArrayList<>();
        for (ResponseNine.EntryBean entry : data.getNavigation()) {
            navCids.add(entry.getCid());
            navNames.add(entry.getName());
        }
        view.getTopNavigationView().setLayoutManager(new LinearLayoutManager(view.getHostActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        view.getTopNavigationView().setAdapter(new TextRowAdapter(navNames, new TextRowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Looks the navigation entry's cid up among the categories; e.g. with categories
                // c1, c2, c3 a tap on an entry with cid c3 selects page 2. A cid with no category
                // gives -1, which ViewPager clamps to page 0.
                view.getViewPager().setCurrentItem(cids.indexOf(navCids.get(position)));
            }
        }));
        // Read the page before setAdapter, which resets the pager to page 0 when it replaces an
        // adapter; restoring it without animation keeps a refresh on the same tab, and an index
        // past the new page count is clamped to the last page.
        int current = view.getViewPager().getCurrentItem();
        view.getViewPager().setAdapter(adapter);
        view.getViewPager().setCurrentItem(current, false);
        // Bind the tabs only after the new adapter is in place so they reflect its pages.
        view.getTabLayout().setupWithViewPager(view.getViewPager());
    }
}
