/*
 * Drives the favorites tab. init wires the click handlers and attaches the adapter that showList
 * later fills, so the grid stays empty until init has run. loadData checks login, fetches the list
 * on an IO thread and, back on the main thread, showList fills the grid and the total and expired
 * counts. Manage mode is held in the manage flag and changed only through setManage. delete sends
 * the checked ids and reloads through loadData when it succeeds.
 */
package com.galrivan.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.model.NormGoodsBean;
import com.galrivan.shoppingguide.net.ApiClient;
import com.galrivan.shoppingguide.net.ApiParamUtil;
import com.galrivan.shoppingguide.page.favorite.CollectView;
import com.galrivan.shoppingguide.page.favorite.bean.ResponseCollect;
import com.galrivan.shoppingguide.page.personal.login.UserLoginActivity;
import com.galrivan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrivan.shoppingguide.util.common.LogUtil;
import com.galrivan.shoppingguide.util.common.LoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.helper.CollectViewHelper;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的收藏页的 Presenter 实现：登录用户的收藏列表（接口 user/favorites）、全部与失效的数量、
 * 管理模式下勾选与删除（user/favorites-delete），未登录时显示去登录。
 */
public class CollectPresenterImpl implements CollectPresenter {

    /**
     * Also cast to BaseChildFragment in init, so the implementation must be that fragment type.
     */
    private final CollectView view;
    /**
     * Created once with the presenter and reused across reloads; setData replaces its rows and
     * setManage passes manage mode on to it.
     */
    private final CollectViewHelper adapter = new CollectViewHelper();
    /**
     * Starts false, is flipped by the manage button and is forced off when the user is found
     * logged out.
     */
    private boolean manage;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final Activity activity = view.getHostActivity();
        RecyclerView list = view.getRecyclerGoodsList();
        // Goods cards appear two per row.
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        list.setAdapter(adapter);
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setManage also unchecks both select boxes, so each switch in or out starts with
                // them cleared.
                setManage(!manage);
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox click listener runs after the toggle, so isChecked is already the new
                // state. The same helper method serves both boxes, told apart by the second
                // argument.
                adapter.check(view.getCheckboxCollectAll().isChecked(), false);
            }
        });
        view.getCheckboxCollectInvalid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.check(view.getCheckboxCollectInvalid().isChecked(), true);
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses the reload type, so the overlay says refreshing.
                loadData(70001);
            }
        });
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After login the resume action below reloads the list.
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
        // 从登录页等回到本页时重新加载
        ((BaseChildFragment) view).setOnResumeAction(new Runnable() {
            @Override
            public void run() {
                // The reload type makes the loading text say refreshing rather than loading.
                loadData(70001);
            }
        });
    }

    /**
     * @param loadType 70002 first load, 70001 reload
     */
    @Override
    public void loadData(int loadType) {
        // Hiding the old error panel first keeps error and loading from showing together on a
        // retry.
        view.getLinearErrorReload().setVisibility(View.GONE);
        boolean login = LoginUtil.isLogin(view.getHostActivity());
        // Login status decides which one shows: the not-logged-in panel or the manage button,
        // never both.
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            // Logged out, the select bars and delete button no longer apply. The swipe indicator
            // is stopped here because no request will end it.
            setManage(false);
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // 70002 shows the first-load text; any other type shows the refresh text.
        view.getTvLoadingMessage().setText(loadType == 70002 ? "正在加载收藏…" : "正在刷新收藏…");
        view.getLinearLoading().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        // The route is encoded like every other value because buildParams sends values as given,
        // so "/" travels as %2F.
        params.put("r", ApiParamUtil.encode("user/favorites"));
        // The request runs on the IO scheduler and the reply is delivered on the main thread,
        // where the views may be touched.
        ApiClient.getService(ApiClient.BASE_URL).getCollectList(ApiParamUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCollect>() {
                    @Override
                    public void call(ResponseCollect response) {
                        if (view.getLinearLoading() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        showList(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (view.getLinearLoading() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        // Network and parse failures end here. The overlay is hidden and the retry
                        // panel shown, while the list already on screen stays as it was.
                        LogUtil.error("CollectPresenterImpl-loadData-->" + e);
                        stopLoading();
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showList(ResponseCollect response) {
        stopLoading();
        // The copy is needed because a List of DataBean cannot be assigned to a List of
        // NormGoodsBean; the rows themselves stay DataBean objects.
        List<NormGoodsBean> goods = new ArrayList<NormGoodsBean>(response.getData());
        // E.g. 5 favorites with 2 marked expired show 5 in the all count and 2 in the invalid
        // count.
        int invalid = 0;
        for (ResponseCollect.DataBean item : response.getData()) {
            if (item.isExpired()) {
                invalid++;
            }
        }
        adapter.setData(goods);
        view.getTvCollectAllNum().setText(String.valueOf(goods.size()));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
        // Both select boxes are cleared so their state matches the freshly loaded list.
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
    }

    private void stopLoading() {
        // Also ends a pull-to-refresh gesture, whichever way the load started.
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    /** 管理模式：显示勾选框、全选与选失效、删除 */
    private void setManage(boolean on) {
        // This is the only place the flag is written, which keeps the flag, the label, the bars
        // and the adapter in step.
        manage = on;
        // The label reads "done" while managing and "manage" otherwise.
        view.getTvCollectManage().setText(on ? "完成" : "管理");
        int visibility = on ? View.VISIBLE : View.GONE;
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
        adapter.setManage(on);
    }

    private void delete() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("user/favorites-delete"));
        // Checked ids are joined with commas and then encoded, e.g. 12, 15 and 20 become
        // "12,15,20" and are sent as 12%2C15%2C20.
        params.put("ids", ApiParamUtil.encode(TextUtils.join(",", adapter.getChecked())));
        ApiClient.getService(ApiClient.BASE_URL).deleteCollect(ApiParamUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCollect>() {
                    @Override
                    public void call(ResponseCollect response) {
                        if (view.getLinearLoading() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        // On success the list is fetched again rather than edited locally, so rows
                        // and counts come from the server, and login is checked again.
                        loadData(70001);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A failure only shows a toast; the list and manage mode stay as they
                        // were.
                        Toast.makeText(view.getHostActivity(), "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
