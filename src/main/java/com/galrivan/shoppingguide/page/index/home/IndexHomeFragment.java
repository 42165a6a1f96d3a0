/*
 * Shows the home page: a title bar with search and footprint entries, a tab strip over a paging
 * category list, a drop-down grid of today's categories (the "bubble"), a draggable float ad and a
 * float button group. Views are found in two places: initRootView stores the pager, bubble widgets
 * and float-button views in static fields, and ButterKnife fills the @Bind instance fields in
 * onCreateView. initView then wires the listeners and asks the static HomeDataHolder presenter to
 * set up and load data, so initPresenter has to run before it. The static fields and methods let
 * other classes reload the list, jump to a pushed category or route the back key without holding
 * the fragment.
 */
package com.galrivan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.cache.local.CurrentCategoryStore;
import com.galrivan.shoppingguide.model.db.Today_Classify;
import com.galrivan.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.galrivan.shoppingguide.page.index.aindex.IndexActivity;
import com.galrivan.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.galrivan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrivan.shoppingguide.ui.widget.DragFloatView;
import com.galrivan.shoppingguide.ui.widget.HackyViewPager;
import com.galrivan.shoppingguide.ui.widget.MyGridView;
import com.galrivan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.galrivan.shoppingguide.util.PageStatUtil;
import com.galrivan.shoppingguide.util.common.DensityUtil;
import com.galrivan.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

/**
 * 首页Fragment
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    // 今日分类泡泡
    public static boolean todayPopShowing = false;
    /**
     * 0 while the bubble is closed or collapsing and 1 once it has been expanded. toggleTodayPop
     * sets it, and the deploy click reads it to choose between expanding and collapsing.
     */
    private static int todayPopState;                  // 泡泡状态

    private CustomTabLayout tabLayout;
    /**
     * Static so that selectCurrentClassify and selectPage can switch pages. It is assigned in
     * initRootView and replaced each time a root view is inflated.
     */
    public static HackyViewPager viewPager;
    private VisibilityListener visibilityListener;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;                 // 今日新品展开收起
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;                 // 浮窗关闭
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;                 // 浮窗图片

    private static LinearLayout linearTitleTodayNew;

    /**
     * Returns the view found in initRootView under view_cut_line, which is separate from the
     * ButterKnife-bound viewCutLineIndicator. Being static, it is reachable without a fragment
     * instance.
     */
    public static View getCutLineView() {
        return viewCutLine;
    }

    private static View viewCutLine;

    /**
     * The float button group (container, current/total counter and back-to-top control) is found
     * in initRootView and exposed through these static getters. Opening the bubble and picking a
     * category from the grid both hide the container.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    private static RelativeLayout relativeFloatBtn;
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    private static LinearLayout linearFloatBtnNum;
    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    private static TextView tvFloatBtnNumCurrent;
    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    private static TextView tvFloatBtnNumTotal;

    public static LinearLayout getLinearFloatToTop() {
        return linearFloatToTop;
    }

    private static LinearLayout linearFloatToTop;               // 浮窗到顶部
    private static ImageView imgTodayDeploy;                    // 展开图标
    private static LinearLayout layoutTodayPop;
    private static MyGridView gridTodayDeploy;
    private static TextView tvTodayChoseType;
    private static Animation rotateAnim;                        // 展开角度旋转效果动画
    private static Animation popAnim;                           // 泡泡弹出效果动画
    private static Animation dismissAnim;                       // 泡泡消失效果动画
    private static View viewPopClose;                           // 点击关闭泡泡

    /**
     * Static so that resetGoodsList can be called from anywhere. It is null until initPresenter
     * runs, and each new fragment instance replaces it.
     */
    private static HomeDataHolder presenter;

    /**
     * 重新加载数据
     */
    public static void resetGoodsList() {
        // Needs initPresenter to have run, because presenter starts out null.
        presenter.loadData();
    }

    /**
     * push后切换到当前分类页
     */
    public static void selectCurrentClassify() {
        // Acts only when a root view exists (layoutTodayPop is set in initRootView) and
        // IndexActivity has flagged a pending pushed category. Otherwise the flag is recorded as
        // false and the pager does not move.
        if (layoutTodayPop != null && IndexActivity.pushClassifyPending) {
            todayPopShowing = true;
        } else {
            todayPopShowing = false;
        }

        if (todayPopShowing) {
            toggleTodayPop(false);

            List<Today_Classify> todayClassify = HomeDataHolder.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassify.size());

            // Stays at the first page when the list is empty or no cid matches.
            int currentPage = 0;

            if (todayClassify != null && todayClassify.size() > 0) {
                String pickCid = CurrentCategoryStore.getCurrentCid();

                // Scans the whole list without breaking, so if two entries share the stored cid
                // the last one wins. Cids are compared as strings. For example, list cids 3, 7, 9
                // with a stored "7" give page 1.
                for (int i = 0; i < todayClassify.size(); i++) {
                    Today_Classify classify = todayClassify.get(i);
                    if (("" + classify.getCid()).equals(pickCid)) {
                        currentPage = i;
                    }
                }
            }

            LogUtil.log("push-currentPage-->" + currentPage);

            // Cleared before switching, so later calls do nothing until another push sets it
            // again.
            IndexActivity.pushClassifyPending = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the bubble before paging, so both the grid path and the tab-pick path leave it shut.
     * The true argument animates the page change.
     */
    private void selectPage(int selectPage) {
        toggleTodayPop(false);
        viewPager.setCurrentItem(selectPage, true);
    }

    /**
     * 返回键处理
     *
     * @param keyCode keyCode
     * @param event   KeyEvent
     * @return 是否拦截
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean intercept = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For the back key, the event is consumed only to close a visible bubble; when the
            // bubble is hidden it is left to the caller. layoutTodayPop must already have been
            // found by initRootView.
            if (layoutTodayPop.isShown()) {
                // 泡泡显示时才拦截,并关闭泡泡
                toggleTodayPop(false);
            } else {
                intercept = false;
            }
        }
        return intercept;

    }

    /**
     * When a listener is set, onVisible reports true to it and onInvisible reports false.
     */
    public interface VisibilityListener {

        void onVisibilityChanged(boolean visible);
    }



    private void setupPopGrid() {
        // Has the presenter fill the category grid, then maps a tapped cell's position straight to
        // the pager page with the same index. The grid and the pager therefore need to list
        // categories in the same order.
        presenter.setupClassifyGrid();
        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击切换分类页
                selectPage(position);
                // Keeps the float button group hidden after switching category.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClick() {
        // Records a stat event, closes any open bubble, then lets the presenter open search.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        IndexHomeFragment.toggleTodayPop(false);
        presenter.toSearch();
    }

    private void onFootClick() {
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        IndexHomeFragment.toggleTodayPop(false);
        // Starts BrowseGoodsActivity from the host activity after closing the bubble.
        Intent intentFoot = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intentFoot);
    }


    /**
     * Stores the tag in the arguments bundle under "tag"; fragment arguments are kept across
     * re-creation.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 展开收起泡泡
     *
     * @param flag true-展开泡泡，false-隐藏泡泡
     */
    private static void toggleTodayPop(boolean flag) {
        // rotateAnim must already hold an animation here, because reset is called on it first. The
        // deploy click loads one before calling this method.
        if (flag) {
            // 展开
            rotateAnim.reset();
            // A fresh opening animation is loaded after the reset, so the arrow replays the full
            // rotation on each expand.
            rotateAnim = AnimationUtils.loadAnimation(IndexHomeFragment.activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(IndexHomeFragment.activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            todayPopState = 1;

            // The float button group is hidden while the bubble is open; collapsing does not show
            // it again.
            relativeFloatBtn.setVisibility(View.GONE);

        } else {
            // Collapsing acts only on a bubble that is on screen, so repeated close requests from
            // the close view, the back key, search or footprint do nothing.
            if (layoutTodayPop.isShown()) {
                // 收起
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(IndexHomeFragment.activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(IndexHomeFragment.activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeploy.startAnimation(popAnim);
                dismissAnim = AnimationUtils.loadAnimation(IndexHomeFragment.activity, R.anim.anim_pop_layout_dismiss);
                layoutTodayPop.startAnimation(dismissAnim);
                // The layout fades out with the grid and is hidden only when the grid's dismiss
                // animation ends, so both stay visible. The label disappears as soon as it starts.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);   // 提前消失
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The close view is made clickable again, and the layout hidden, only once
                        // the grid's dismiss animation has ended.
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The state drops to 0 at once while the layout is still animating out, so a
                // deploy tap during the fade starts a new expand.
                todayPopState = 0;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void initPresenter() {
        // Creates the shared presenter with this fragment as its view. initView calls into it, so
        // this must run before initView.
        presenter = new HomeDataHolder(this);
    }

    /**
     * Left empty; data loading starts in initView instead.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts the stat page timer with the class name plus a fixed page label and records a
        // page view. onInvisible ends that timer.
        StatAgent.onPageStart(getClass().getSimpleName() + "_\u9996\u9875");
        PageStatUtil.recordPageView(getContext(), "\u9996\u9875");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->" + "tab_today");

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // The page-end stat and log are sent only while isPageVisible is true.
        if(isPageVisible) {
            StatAgent.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->" + "tab_today");
        }
    }

    @Override
    public MyGridView getTodayDeployGrid() {
        return gridTodayDeploy;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view, and ButterKnife then fills the @Bind fields from
        // it. Those fields stay null until this step.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife 绑定
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchKeywordView() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initView() {

        // Inflates the custom tab strip without attaching it, adds it to the tab container, and
        // then looks up the tab layout inside that container.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new,
                tab, false));

        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        tabLayout.setTextSizes(14.0F, 14.0F);
        tabLayout.setScrollOffset(-DensityUtil.dip2px(28.0));

        // The tab layout is created above, before any presenter setup, so getTabLayout is non-null
        // by the time the presenter can ask for it.
        presenter.initData();
        presenter.loadData();

        presenter.initEvents();

        presenter.initFloatView();
        // Both title views route to onClick, which dispatches by view id.
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // Each new view starts with the bubble closed, even though the static field may still hold
        // a value from an earlier view.
        todayPopState = 0;                      // 状态变量重置
        // 关闭展开的泡泡控件
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        // 今日分类展开区
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 初始状态或收起状态,点击展开
                rotateAnim = AnimationUtils.loadAnimation(IndexHomeFragment.activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                // State 0 rebuilds the grid through setupPopGrid and then expands. State 1
                // collapses.
                if (todayPopState == 0) {
                    setupPopGrid();
                    toggleTodayPop(true);       // true 展开
                } else if (todayPopState == 1) {
                    toggleTodayPop(false);       // false 隐藏
                    viewPager.setFocusable(false);
                }
            }
        });

        // 页面切换
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pick label gets one color on page 0 and a different color on every other
                // page.
                if (0 == position) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });

        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start and shows page 0.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the home layout and stores the pager, bubble widgets, float-button group and
        // cut line in static fields, where the static methods above read them.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);

    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }


    /**
     * After unbinding, the stored category id is reset to "-1" and todayPopShowing is cleared, so
     * the next view starts without a remembered category.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // ButterKnife 释放
        ButterKnife.unbind(this);

        CurrentCategoryStore.setCurrentCid("-1");
        todayPopShowing = false;

        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View v) {
        // Only the search and footprint title views register this listener; any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClick();
                break;
            case R.id.linear_title_foot:
                onFootClick();
                break;
        }
    }
}
