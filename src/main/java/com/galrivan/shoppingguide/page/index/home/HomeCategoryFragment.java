/*
 * Shows one goods category as a two-column grid with pull-to-refresh, a sort bar and loading/error
 * layouts, and serves as the GoodsListView that a HomeCategoryPresenterImpl drives. newInstance
 * stores the category id and name as string arguments, and initRootView inflates the layout and
 * reads them back. initView sets up the grid, marks the fragment prepared and calls loadData.
 * loadData does work only when the fragment is both visible and prepared: the first time it has
 * the presenter build the list and sort bar and load, and after that it only passes the last
 * visible position. The floating-button views come from static accessors on IndexHomeFragment, and
 * visibility changes start and end page statistics under the category name.
 */
package com.galrivan.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galrivan.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.galrivan.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.galrivan.shoppingguide.ui.fragment.base.BaseFragment;
import com.galrivan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.galrivan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.galrivan.shoppingguide.util.PageStatUtil;
import com.galrivan.shoppingguide.util.common.LogUtil;
import com.galrivan.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Description  : 今日更新-分类
 */
public class HomeCategoryFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListView
{

    // 数据请求
    private HomeCategoryPresenter presenter;
    // 商品列表GrideLayout管理器
    private GridLayoutManager gridLayoutManager;
    // 滚动加载控件
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    // 下拉刷新、加载更多
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 排序view
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    // 加载错误提示图片、文字、按钮及布局
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    // 分类id、名称
    private String categoryId = "", categoryName = "";

    /**
     * Description   :   静态实例
     * Param         :   [categoryName, categoryId]
     * Return        :   com.galrivan.shoppingguide.page.index.home.HomeCategoryFragment
     */
    public static HomeCategoryFragment newInstance(String categoryName, final int categoryId)
    {
        // The int id becomes a string through concatenation, so newInstance("Women", 12) stores
        // "12" and "Women". A null name is stored as the text "null", which initRootView then
        // keeps because it is not empty.
        Bundle args = new Bundle();
        args.putString("category_id", categoryId + "");
        args.putString("category_name", categoryName + "");

        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onInvisible()
    {
        super.onInvisible();
        // isStatStarted comes from the base class, and page-end events are sent only when it is
        // set. The StatService page name is categoryName, the same name onVisible passed to
        // onPageStart.
        if (isStatStarted)
        {
            // 页面埋点统计
            StatAgent.onPageEnd();
            // 结束该页面的统计
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);

        }
    }

    @Override
    protected void onVisible()
    {
        super.onVisible();
        // StatAgent gets the name with the "首页列表_" prefix, while StatService and PageStatUtil get
        // the bare category name.
        StatAgent.onPageStart("首页列表_" + categoryName);
        // 页面埋点统计——百度移动统计SDK
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        // 页面埋点统计
        PageStatUtil.recordPageView(getContext(), categoryName);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(int position)
    {

    }

    @Override
    protected void loadData()
    {
        // isPrepared becomes true only in initView, so an earlier call, for example from a
        // visibility change before the views are set up, does nothing.
        if (isVisibleToUser && isPrepared)
        {
            // The position is reset to 1 first and is overwritten below only when the list already
            // has an adapter.
            presenter.setCurrentPosition(1);
            // A missing adapter means the list has never been set up, so the presenter builds the
            // list and sort bar and then loads with 70002; a pull-to-refresh loads with 70001
            // instead.
            if (recyclerGoodsList.getAdapter() == null)
            {
                presenter.initListView();
                presenter.initOrderByView();
                presenter.loadGoodsList(70002);
            } else
            {
                // When the list already exists, nothing is reloaded. If item 17 is the last one
                // visible in the grid, the presenter receives 17 in place of the 1 set above.
                presenter.setCurrentPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView()
    {
        // setHasFixedSize tells the RecyclerView that its own size does not depend on adapter
        // content changes.
        recyclerGoodsList.setHasFixedSize(true);
        // 设置排列方式
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        // 每个item之间的空隙
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));

        // Pull-to-refresh is wired to onRefresh below before the first load is attempted.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // This flag must be set before calling loadData; otherwise its visibility-and-prepared
        // check would skip the first load.
        isPrepared = true;
        loadData();

    }

    @Override
    public void initPresenter()
    {
        presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity()
    {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView()
    {
        return recyclerGoodsList;

    }

    @Override
    public String getListTag()
    {
        // The category id serves as the list tag for the presenter; it is "" when no non-empty id
        // was passed in.
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout()
    {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager()
    {
        return gridLayoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout()
    {
        // These floating-button getters all return static views held by IndexHomeFragment, so this
        // tab and the pick tab share the same instances.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base class creates the root view, and ButterKnife then fills the @Bind fields from
        // it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public LinearLayout getFloatToTopLayout()
    {
        return IndexHomeFragment.getLinearFloatToTop();
    }

    @Override
    public LinearLayout getReloadLayout()
    {
        return linearErrorReload;
    }


    @Override
    public LinearLayout getLoadingLayout()
    {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView()
    {
        return orderView;

    }

    @Override
    public Button getRetryButton()
    {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView()
    {
        return IndexHomeFragment.getCutLineView();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated without attaching it to the container, and the result is stored
        // in rootView for the base class.
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // 获取分类ID
        String cIdTem = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(cIdTem))
        {
            categoryId = cIdTem;
        }
        String cNameTem = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(cNameTem))
        {
            categoryName = cNameTem;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound view fields after the base class has torn down its view, using the
        // unbind of the matching ViewBinder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh()
    {
        // A pull-to-refresh reloads through the presenter with 70001, not the 70002 that the first
        // load in loadData uses.
        presenter.loadGoodsList(70001);

    }
}
