/*
 * Drives the pick list on the home page. On success, loadGoodsList stops the refresh indicator,
 * hides the error layout and fills the list, creating its GoodsAdapter on first use. On failure it
 * shows the error layout, and the retry button runs loadGoodsList again. setCurrentPosition hands
 * this list and its counters, with the given position, to FloatBtnHelper.
 */
package com.galrivan.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.net.ApiClient;
import com.galrivan.shoppingguide.net.ApiParamUtil;
import com.galrivan.shoppingguide.page.index.home.RecyclerListView;
import com.galrivan.shoppingguide.net.ApiResponse;
import com.galrivan.shoppingguide.page.index.home.bean.HomePickGoods;
import com.galrivan.shoppingguide.ui.adapter.GoodsAdapter;
import com.galrivan.shoppingguide.util.recycler.FloatBtnHelper;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页精选列表的 Presenter 实现。
 */
public class HomePickPresenterImpl implements HomePickPresenter {

    private final RecyclerListView view;

    public HomePickPresenterImpl(RecyclerListView view) {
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

    /**
     * 请求精选商品并显示; 结束时停止下拉刷新, 失败时显示错误布局
     */
    @Override
    public void loadGoodsList() {
        // Looked up once per request in the swipe layout's parent and captured by both callbacks,
        // so the same view is shown or hidden whichever way the request ends.
        final View errorLayout = ((View) view.getSwipeLayout().getParent()).findViewById(R.id.linear_error_reload);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("home/pick"));
        // The request runs on the io scheduler, and both callbacks run on the main thread, where
        // views can be changed.
        ApiClient.getService(ApiClient.BASE_URL).getHomePick(ApiParamUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<HomePickGoods>>() {
                    @Override
                    public void call(ApiResponse<HomePickGoods> response) {
                        if (view.getSwipeLayout() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        // Stops a pull-to-refresh on success as well as on failure.
                        view.getSwipeLayout().setRefreshing(false);
                        // Hidden on success, so a later successful retry clears an earlier error.
                        errorLayout.setVisibility(View.GONE);
                        RecyclerView list = view.getRecyclerView();
                        // The adapter is created on the first successful load and reused
                        // afterwards, so each refresh replaces the data in place.
                        if (list.getAdapter() == null) {
                            list.setAdapter(new GoodsAdapter());
                        }
                        ((GoodsAdapter) list.getAdapter()).setData(response.getData().getList());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getSwipeLayout() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        errorLayout.setVisibility(View.VISIBLE);
                        // Set again on each failure, replacing the listener from the previous
                        // failure.
                        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadGoodsList();
                            }
                        });
                    }
                });
    }
}
