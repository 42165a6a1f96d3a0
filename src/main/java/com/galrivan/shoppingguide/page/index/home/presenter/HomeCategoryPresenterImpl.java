/*
 * Drives one category's goods list on the home page. initListView installs a GoodsAdapter and
 * wires the retry button, and initOrderByView reloads the list when the sort changes.
 * loadGoodsList requests the first page for the view's list tag with the current sort. It replaces
 * the list on success and shows the reload layout on failure. initListView must run before any
 * response arrives, because the success path writes into its adapter.
 */
package com.galrivan.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.galrivan.shoppingguide.net.ApiClient;
import com.galrivan.shoppingguide.net.ApiParamUtil;
import com.galrivan.shoppingguide.page.index.home.GoodsListView;
import com.galrivan.shoppingguide.model.NormGoodsBean;
import com.galrivan.shoppingguide.net.ApiResponse;
import com.galrivan.shoppingguide.ui.adapter.GoodsAdapter;
import com.galrivan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.galrivan.shoppingguide.util.recycler.FloatBtnHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页分类商品列表的 Presenter 实现。
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {

    /** 首次加载 (显示加载中布局) */
    private static final int LOAD_FIRST = 70002;

    private final GoodsListView view;
    /**
     * Created in initListView and null until then.
     */
    private GoodsAdapter adapter;

    public HomeCategoryPresenterImpl(GoodsListView view) {
        this.view = view;
    }

    /**
     * 首页各列表页共用一个浮动按钮: 每次显示时把它接到本列表, 并按最后可见位置显示计数
     */
    @Override
    public void setCurrentPosition(int position) {
        FloatBtnHelper.attach(view.getRecyclerView(), view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getTvFloatBtnNumCurrent(),
                view.getTvFloatBtnNumTotal(), view.getFloatToTopLayout(), position);
    }

    @Override
    public void initListView() {
        adapter = new GoodsAdapter();
        view.getRecyclerView().setAdapter(adapter);
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load, so the loading layout comes back.
                loadGoodsList(LOAD_FIRST);
            }
        });
    }

    /**
     * 换一种排序时按新的排序重新加载
     */
    @Override
    public void initOrderByView() {
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int order) {
                // Also a first load; the sort is read from the order view when the request is
                // built, so the request carries the new order.
                loadGoodsList(LOAD_FIRST);
            }
        });
    }

    /**
     * 按排序栏的排序请求本分类 (getListTag) 的第一页商品
     */
    @Override
    public void loadGoodsList(int loadType) {
        // Only a first load shows the loading layout; any other value, such as a pull-to-refresh,
        // leaves it hidden.
        if (loadType == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hidden for every load type, so a retry after a failure clears the old error.
        view.getReloadLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("home/category-goods"));
        params.put("cid", ApiParamUtil.encode(view.getListTag()));
        params.put("sort", view.getOrderByView().getOrder());
        // Always page 1, so each load replaces the list rather than extending it.
        params.put("page", 1);
        ApiClient.getService(ApiClient.BASE_URL).getCategoryGoods(ApiParamUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        if (view.getLoadingLayout() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // Stops the pull-to-refresh indicator on both outcomes, whatever started
                        // the load.
                        view.getSwipeLayout().setRefreshing(false);
                        adapter.setData(response.getData());
                        // Brings the first item into view, since the list was replaced from the
                        // start.
                        view.getRecyclerView().scrollToPosition(0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getLoadingLayout() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        view.getReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }
}
