/*
 * Shows a tab strip over a pager, with a top navigation list, pull-to-refresh and floating
 * buttons, and passes loading to an IndexNinePresenter that reaches the views through the
 * IndexNineView getters. inflateViews inflates the root layout and finds the swipe, coordinator
 * and app-bar views. initViews reads those views, so inflateViews must run first; it then builds
 * the tab strip, finds the floating-button views, ties refresh to the app-bar offset and marks the
 * fragment prepared. loadInitialData asks the presenter for data only when the fragment is both
 * visible and prepared and the pager has no adapter yet, and onRefresh asks it to refresh.
 */
package com.galrivan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.galrivan.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.galrivan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrivan.shoppingguide.ui.widget.HackyViewPager;
import com.galrivan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.galrivan.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 功能描述：9块9
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    /**
     * Each instance keeps the views that its inflateViews and initViews looked up, and the getters
     * return them.
     */
    public SwipeToLoadLayout swipeLayout;
    private RelativeLayout floatBtnLayout;
    private LinearLayout floatBtnNumLayout;
    private LinearLayout floatToTopLayout;
    private TextView currentNumText;
    private TextView totalNumText;
    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;
    /**
     * verticalOffset is static, so every instance shares it, and it holds the last offset reported
     * by any instance's app-bar listener.
     */
    public static int verticalOffset = 0;
    private CustomTabLayout tabLayout;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;

    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * presenter is set only in initPresenter, and loadInitialData and onRefresh call it, so
     * initPresenter must run before either of them.
     */
    IndexNinePresenter presenter;

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * 新建Fragment 实例
     *
     * @return IndexNineNewFragment
     */
    public static IndexNineNewFragment newInstance(String formTag) {
        // The tag string is stored in the fragment's arguments Bundle under the key "tag" rather
        // than in a field.
        Bundle args = new Bundle();
        args.putString("tag", formTag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 按键事件处理
     *
     * @param keyCode
     * @param event
     * @return 非返回键时为 true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenterImpl(this);
    }

    @Override
    protected void loadInitialData() {

        // Both flags must be true. isPrepared is set at the end of initViews and isFragmentVisible
        // comes from the base class, so a call made before the views are ready does nothing.
        if (isFragmentVisible && isPrepared) {
            try {
                // An adapter on the pager means data was already loaded, so the load is not
                // repeated. The number is passed to the presenter unchanged. An exception from
                // this block is caught and dropped, which leaves the page without a load request.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void trackPageShow() {
        super.trackPageShow();

        // The page name is the class's simple name followed by a fixed suffix, so it follows the
        // class if the class is renamed.
        StatAgent.onPageStart(getClass().getSimpleName() + "_\u4e5d\u5757\u4e5d");

        PageStatUtil.recordPageView(getContext(), "9\u57579");
    }

    @Override
    protected void trackPageHide() {
        super.trackPageHide();
        // onPageEnd is called only when the base class's isPageStatStarted flag is set, so a hide
        // with no recorded start sends no end event.
        if (isPageStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public RecyclerView getTopNavigationView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initViews() {
        // The tab layout is inflated with attachToRoot set to false and then added by hand, which
        // makes it a child of indicatorBase; indicatorBase must already be bound at this point.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        // The tab strip is looked up inside the newly added view, not in rootView.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSizes(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeLayout.setOnRefreshListener(this);
        // Refresh starts disabled and is turned on only by the offset listener below.
        swipeLayout.setRefreshEnabled(false);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        // AppBarLayout 完全展开时才允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // When the app bar is fully expanded the offset is 0, which enables refresh. As
                // the bar collapses the offset turns negative, for example -120, which disables
                // refresh.
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be set before loadInitialData is called, because that method returns
        // without loading while the flag is false.
        isPrepared = true;
        loadInitialData();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView, swipeLayout, coordinatorLayout and appBarLayout are found by hand here rather
        // than through @Bind, and initViews relies on all of them.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getChildManager() {
        // Returns the child FragmentManager, which manages fragments nested in this one, not the
        // activity's manager.
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the ButterKnife-bound fields after the superclass call. The view fields
        // looked up by hand are not cleared here.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // swipeLayout calls this because initViews registers this fragment as its refresh
        // listener.
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
