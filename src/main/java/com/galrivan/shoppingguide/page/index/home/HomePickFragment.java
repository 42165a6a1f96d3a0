/*
 * Shows the picked-goods list on the home screen as a two-column grid with pull-to-refresh and an
 * error/reload layout, and serves as the RecyclerListView that a HomePickPresenterImpl drives.
 * newInstance stores a page name, and initView reads it, configures the grid, marks the fragment
 * prepared and calls loadData. loadData loads through the presenter the first time, and on later
 * calls only reports the last visible position. A pull-to-refresh also resets IndexHomeFragment's
 * goods list and asks the hosting IndexActivity to refresh its data and views. Visibility changes
 * start and end page statistics under fixed names plus the page name.
 */
package com.galrivan.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.page.index.aindex.IndexActivity;
import com.galrivan.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.galrivan.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.galrivan.shoppingguide.ui.fragment.base.BaseFragment;
import com.galrivan.shoppingguide.util.PageStatUtil;
import com.galrivan.shoppingguide.util.common.LogUtil;
import com.galrivan.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Description  : 编辑精选列表
 */
public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener, RecyclerListView
{

    private boolean isOtherBuyTimerStart = false;

    /**
     * isShowTop is set true by loadData and by onVisible when an activity is attached, and set
     * false by onInvisible.
     */
    private boolean isShowTop = false;

    // 是否已经加载数据
    private boolean isDataLoaded = false;

    // 数据请求
    private HomePickPresenter presenter;
    // 滚动加载控件
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    // 下拉刷新、加载更多
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // 加载错误提示图片、文字、按钮及布局
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private String pageName;


    private GridLayoutManager layoutManager;

    /**
     * Description   :   获取实例
     * Param         :   [pageName]
     * Return        :   com.galrivan.shoppingguide.page.index.home.HomePickFragment
     */
    public static HomePickFragment newInstance(String pageName)
    {
        Bundle args = new Bundle();
        // The page name is stored as given, with no substitute for null, and initView reads it
        // back.
        args.putString("page_name", pageName);

        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);

    }

    @Override
    public void onPause()
    {
        super.onPause();

        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    protected void onInvisible()
    {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();

        // The flag is cleared whether or not the statistics end below.
        isShowTop = false;

        // Page-end events are sent only if the base class marked statistics as started and an
        // activity is attached. StatService uses the fixed name "首页", which matches onVisible.
        if (isStatStarted && mActivity != null)
        {
            // 页面埋点统计
            StatAgent.onPageEnd();
            // 结束该页面的统计
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");


        }
    }

    @Override
    protected void onVisible()
    {

        super.onVisible();

        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);

        // Without an attached activity, no statistics are recorded and isShowTop is left
        // unchanged.
        if (mActivity != null)
        {

            isShowTop = true;

            StatAgent.onPageStart("首页列表_精选");
            // 页面埋点统计——百度移动统计SDK
            StatService.onPageStart(mActivity.getApplicationContext(), "首页");
            // pageName is filled in initView, so it is null if the page is shown before initView
            // has run.
            PageStatUtil.recordPageView(getContext(), pageName);


        }

    }

    @Override
    protected void loadData()
    {
        if (isVisibleToUser && isPrepared)
        {
            // The position starts at 1 and is replaced by the last visible item when the list
            // already has an adapter.
            presenter.setCurrentPosition(1);
            isOtherBuyTimerStart = true;
            isDataLoaded = true;
            isShowTop = true;

            if (recyclerNewsArrival.getAdapter() == null)
            {
                // The first load and a pull-to-refresh both call loadGoodsList with no arguments.
                presenter.loadGoodsList();
            } else
            {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView()
    {
        // The page name is read here, not in initRootView, so it is null until this method runs.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        // 设置排列方式
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);

        // 每个item之间的空隙
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));


        // Unlike the category fragment, the refresh listener is attached only after the first
        // loadData call, but that load does not depend on it.
        isPrepared = true;
        loadData();

        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void initPresenter()
    {
        presenter = new HomePickPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity()
    {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView()
    {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout()
    {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout()
    {
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout()
    {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent()
    {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal()
    {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout()
    {
        return IndexHomeFragment.getLinearFloatToTop();
    }

    @Override
    public View getCutLineView()
    {
        return IndexHomeFragment.getCutLineView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only inflates the layout into rootView; this fragment reads no other arguments here.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public GridLayoutManager getGridLayoutManager()
    {
        // Returns null until initView has created the grid manager.
        return layoutManager;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {

    }


    @Override
    public void onRefresh()
    {
        // The shared goods list in IndexHomeFragment is reset before the presenter reloads.
        IndexHomeFragment.resetGoodsList();
        presenter.loadGoodsList();
        // This requires the host activity to be an IndexActivity; any other host fails this cast.
        IndexActivity indexActivity = ((IndexActivity) getActivity());
        indexActivity.refreshIndexData();
        indexActivity.refreshIndexView();
    }
}
