/*
 * Shows a tabbed, paged page inside the index screen and exposes its views to a presenter that
 * loads and fills them. createContentView inflates the layout and keeps the float-button,
 * coordinator and app-bar views. initEvents then registers an app-bar offset listener, marks the
 * fragment prepared and calls lazyLoad. lazyLoad asks the presenter to load only while the page is
 * visible and the view pager still has no adapter. Page start and end are reported to statistics
 * services under one label, and onDestroyView clears the bound views.
 */
package com.galrivan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.galrivan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.galrivan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrivan.shoppingguide.ui.widget.HackyViewPager;
import com.galrivan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.galrivan.shoppingguide.util.common.LogUtil;
import com.galrivan.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 主页-咚咚抢
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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
     * Each instance keeps the views that its createContentView inflated, and the getters hand them
     * to other classes.
     */
    private RelativeLayout floatButtonLayout;
    private LinearLayout floatBtnNumLayout, toTopLayout;
    private TextView currentNumText, totalNumText;
    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;
    /**
     * Shared by all instances: holds the last offset reported by any instance's app bar, 0 when
     * fully expanded and negative as it collapses.
     */
    public static int scrollOffset = 0;
    private IndexDdqPresenter presenter;

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public IndexDdqNewFragment() {
    }

    /**
     * True for every key except back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Stores data under the "tag" argument key; arguments set here survive recreation by the
     * system, which uses the empty constructor.
     */
    public static IndexDdqNewFragment newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("tag", data);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view; lazyLoad calls it, so this must run
        // before the first load.
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true; initEvents sets isPrepared just before calling here, so the
        // first load cannot start before the views and offset listener are ready.
        if (isUserVisible && isPrepared) {
            try {
                // An adapter means data was already loaded, so later visibility changes don't
                // reload; viewpager is null after onDestroyView, which also skips the load.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Any exception from the load is logged and not rethrown.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onPageStartStat() {
        super.onPageStartStat();
        // The same page label goes to three recorders; only the first two receive a matching end
        // call in onPageEndStat.
        StatService.onPageStart(getActivity(), "咚咚抢");
        StatAgent.onPageStart(getClass().getSimpleName() + "_咚咚抢");
        PageStatUtil.recordPageView(getContext(), "咚咚抢");
    }

    @Override
    protected void onPageEndStat() {
        super.onPageEndStat();
        // Ends are sent only for a page whose start was recorded, keeping the start and end calls
        // paired.
        if (isPageStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initEvents() {
        // appBarLayout comes from createContentView, so that must have run before initEvents or
        // this line throws.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                scrollOffset = offset;
            }
        });
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the returned
        // view becomes contentView.
        contentView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatButtonLayout = (RelativeLayout) contentView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) contentView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) contentView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) contentView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) contentView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) contentView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) contentView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields to null; the views from createContentView stay with this
        // instance.
        ButterKnife.unbind(this);
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewpager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Returns the child manager, so fragments added through it are nested in this fragment and
        // go with it.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

}
