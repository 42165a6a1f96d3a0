/*
 * Runs each tab's empty hooks in a fixed order. View creation calls six inflate hooks in turn,
 * then binds ButterKnife to rootView, or to contentView if rootView is null. onViewCreated runs
 * five init hooks and then marks the page initialised. After that, visibility changes either go
 * through showPage (four show hooks, then five load hooks) or run four hide hooks. Either way the
 * four page-stat flags flip together. A page that became visible before its view existed is shown
 * at the end of onViewCreated.
 */
package com.galrivan.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 首页六个Tab的Fragment基类。
 * onCreateView: initPresenter, 子类的 inflate 钩子, ButterKnife 绑定, 返回 rootView 或 contentView;
 * 视图创建后调用初始化钩子; setUserVisibleHint 驱动可见标记、显示/隐藏与统计钩子和懒加载钩子。
 * 子类各自只重写自己那一组名字, 所以没有抽象钩子。
 */
public abstract class BaseChildFragment extends Fragment {

    /** 宿主Activity, 静态: IndexHomeFragment 的静态方法也要用 */
    public static Activity activity;

    protected View rootView;
    protected View contentView;

    /** 视图已准备好 (由子类设置) */
    protected boolean isPrepared;
    /** 对用户可见 */
    protected boolean userVisible, isFragmentVisible, isUserVisible, canLoad;
    /** 页面统计已开始 */
    protected boolean pageStarted, isPageStatStarted, isPageVisible, isPageStarted;
    /** 初始化钩子已执行 */
    protected boolean isShowEnabled, isInitialized;
    /** 显示中的本页 onResume 时执行 (如从登录页回来时重新加载) */
    private Runnable resumeAction;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each attach overwrites the shared static with the newest host activity.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        createView(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        initRootView(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        // A subclass must set rootView or contentView in one of the hooks above. rootView wins if
        // both are set.
        View view = rootView != null ? rootView : contentView;
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        initViews();
        initView();
        initEvents();
        initData();
        // Set only after every init hook has run, so show and hide hooks never run on a
        // half-initialised page.
        isShowEnabled = isInitialized = true;
        // Covers a hint that arrived before the view existed: setUserVisibleHint recorded the flag
        // but skipped showPage.
        if (userVisible) {
            showPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume while the page is shown and initialised, not only once. The action
        // stays until it is replaced with null.
        if (userVisible && isInitialized && resumeAction != null) {
            resumeAction.run();
        }
    }

    public void setOnResumeAction(Runnable action) {
        resumeAction = action;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that hints arriving while the view is gone only record the flag. The next
        // onViewCreated shows the page if it is visible.
        isShowEnabled = isInitialized = isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A repeated hint with the same value is ignored. For example, true followed by true runs
        // showPage at most once.
        boolean changed = isVisibleToUser != userVisible;
        // All four visibility flags always hold the same value.
        userVisible = isFragmentVisible = isUserVisible = canLoad = isVisibleToUser;
        if (changed && isInitialized) {
            if (isVisibleToUser) {
                showPage();
            } else {
                onInvisible();
                onPageEnded();
                trackPageHide();
                onPageEndStat();
                pageStarted = isPageStatStarted = isPageVisible = isPageStarted = false;
            }
        }
    }

    /**
     * The show hooks run while the stat flags are still false. The load hooks run after the flags
     * are set, so a loader already sees pageStarted as true.
     */
    private void showPage() {
        onVisible();
        onPageStarted();
        trackPageShow();
        onPageStartStat();
        pageStarted = isPageStatStarted = isPageVisible = isPageStarted = true;
        loadDataIfReady();
        loadInitialData();
        lazyLoad();
        loadData();
        loadIfReady();
    }

    public void initPresenter() {
    }

    // 加载根视图
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    // 绑定后的初始化
    protected void bindListeners() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initEvents() {
    }

    protected void initData() {
    }

    // 可见时加载
    protected void loadDataIfReady() {
    }

    protected void loadInitialData() {
    }

    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    protected void loadIfReady() {
    }

    // 显示
    protected void onVisible() {
    }

    protected void onPageStarted() {
    }

    protected void trackPageShow() {
    }

    protected void onPageStartStat() {
    }

    // 隐藏
    protected void onInvisible() {
    }

    protected void onPageEnded() {
    }

    protected void trackPageHide() {
    }

    protected void onPageEndStat() {
    }
}
