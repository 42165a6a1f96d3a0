/*
 * Fetches the flash-sale rounds on the io scheduler and builds one goods page per round on the
 * main thread. loadData shows the loading layout, hides the error layout and sends the request. On
 * success the rounds go to showRounds; on failure the error layout appears, and its retry button
 * calls loadData again. showRounds opens the pager on the running round and labels the indicator
 * from the same list.
 */
package com.galrivan.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.galrivan.shoppingguide.net.ApiClient;
import com.galrivan.shoppingguide.net.ApiParamUtil;
import com.galrivan.shoppingguide.page.index.ddq.IndexDdqView;
import com.galrivan.shoppingguide.page.index.ddq.bean.ResponseDdq;
import com.galrivan.shoppingguide.ui.adapter.GoodsPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢页的 Presenter 实现: 取各场次, 每场一页, 先选中正在抢购的一场 (都未开始时为第一场)。
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Reset on every call, including retries, so each attempt starts from the loading state.
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("ddq/rounds"));
        ApiClient.getService(ApiClient.BASE_URL).getDdqRounds(ApiParamUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseDdq>() {
                    @Override
                    public void call(ResponseDdq response) {
                        if (view.getLinearLoading() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getLinearLoading() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        // Set again on each failure, and the new listener replaces the previous
                        // one.
                        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    private void showRounds(List<ResponseDdq.RoundBean> rounds) {
        // Ends as the index of the last started round, or 0 when no round has started. For started
        // flags [true, true, false] it becomes 1.
        int running = 0;
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).isStarted()) {
                running = i;
            }
        }
        GoodsPagerAdapter adapter = new GoodsPagerAdapter(view.getHostFragmentManager(),
                view.getFloatButtonLayout(), view.getFloatBtnNumLayout(), view.getToTopLayout());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rounds.size(); i++) {
            ResponseDdq.RoundBean round = rounds.get(i);
            // For flags [true, true, false] with running 1, the states come out as already
            // started, running, and not yet started.
            String state = !round.isStarted() ? "即将开始" : i == running ? "抢购中" : "已开抢";
            labels.add(round.getTime() + "\n" + state);
            // Each round becomes a page keyed by its time, titled with the time and state on one
            // line, and holding its goods. The indicator labels put the state on a second line
            // instead.
            adapter.addPage(round.getTime(), round.getTime() + " " + state, round.getGoods());
        }
        view.getViewpager().setAdapter(adapter);
        // Called after setAdapter so the index exists; false jumps to the page without a scroll
        // animation.
        view.getViewpager().setCurrentItem(running, false);
        view.getRecIndicator().setupWithViewPager(view.getViewpager(), labels);
    }
}
