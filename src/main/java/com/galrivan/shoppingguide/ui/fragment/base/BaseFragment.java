/*
 * Runs a fixed sequence of empty hooks for list and search fragments. onCreateView calls
 * initPresenter, inflateContentView and initRootView, then returns whatever rootView a subclass
 * set. onActivityCreated calls initView and starts the page if it is already visible. Later
 * visibility changes either start the page and then call lazyLoad and loadData, or run the hide
 * hooks. The two stat flags are kept in step with each case.
 */
package com.galrivan.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表页与搜索页Fragment基类。
 * onCreateView: initPresenter, 子类的 inflate 钩子, 返回 rootView (子类自己绑定 ButterKnife);
 * onActivityCreated 中调用 initView; setUserVisibleHint 驱动可见标记、显示/隐藏钩子和懒加载。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected Activity mActivity;
    protected View rootView;

    /** 对用户可见 */
    protected boolean isVisibleToUser;
    /** 视图已准备好 (由子类设置) */
    protected boolean isViewCreated, isPrepared;
    /** 页面统计已开始 */
    protected boolean statStarted, isStatStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields hold the same host activity.
        activity = mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateContentView(inflater, container, savedInstanceState);
        initRootView(inflater, container, savedInstanceState);
        // Null unless one of the hooks assigned rootView.
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The first start happens here without lazyLoad or loadData. Only later hint changes call
        // those two.
        if (isVisibleToUser) {
            startPage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean changed = isVisibleToUser != this.isVisibleToUser;
        this.isVisibleToUser = isVisibleToUser;
        // With no view yet, the flag is only recorded and onActivityCreated starts the page later.
        // A hint with an unchanged value does nothing.
        if (!changed || getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            startPage();
            lazyLoad();
            loadData();
        } else {
            onInvisible();
            onPageEnd();
            statStarted = isStatStarted = false;
        }
    }

    private void startPage() {
        onVisible();
        onPageStart();
        // Set after onPageStart, so the flags still read false inside that hook.
        statStarted = isStatStarted = true;
    }

    public void initPresenter() {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    public void onPageStart() {
    }

    protected void onPageEnd() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }
}
