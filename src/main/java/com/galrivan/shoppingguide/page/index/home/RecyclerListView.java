/*
 * Describes what a list page provides: its host activity, a swipe-refreshable RecyclerView with a
 * grid layout manager, the float button group with its current/total counter and back-to-top
 * control, and a cut line view.
 */
package com.galrivan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Similar to GoodsListView, but exposes a plain RecyclerView, with no order-by, loading, error or
 * retry views.
 */
public interface RecyclerListView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * These match the five float-button views that IndexHomeFragment exposes through static
     * getters.
     */
    RelativeLayout getFloatBtnLayout();
    LinearLayout getFloatBtnNumLayout();
    TextView getTvFloatBtnNumCurrent();
    TextView getTvFloatBtnNumTotal();
    LinearLayout getFloatToTopLayout();
    View getCutLineView();

    GridLayoutManager getGridLayoutManager();
}
