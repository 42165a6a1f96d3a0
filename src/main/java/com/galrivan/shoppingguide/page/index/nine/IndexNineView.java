/*
 * Exposes the widgets of the 9块9 page to IndexNinePresenterImpl, which fetches each one through
 * these getters on every use instead of keeping references: the navigation row, tab bar and pager,
 * loading and error panels, pull-to-refresh container, floating buttons, host activity and the
 * child fragment manager that backs the pager's pages.
 */
package com.galrivan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galrivan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9块9页的视图，由 IndexNineNewFragment 实现。
 */
public interface IndexNineView {

    RecyclerView getTopNavigationView();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    FragmentManager getChildManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatToTopLayout();
}
