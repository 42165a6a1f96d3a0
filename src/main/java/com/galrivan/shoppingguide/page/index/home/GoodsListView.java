package com.galrivan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galrivan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.galrivan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Accessors an implementing goods-list page provides: its host activity, list widgets, the shared
 * float button's views, reload and loading layouts, order-by view and retry button.
 */
public interface GoodsListView {
    Activity getHostActivity();
    BetterRecyclerView getRecyclerView();
    String getListTag();
    SwipeToLoadLayout getSwipeLayout();
    GridLayoutManager getGridLayoutManager();
    RelativeLayout getFloatBtnLayout();
    LinearLayout getFloatBtnNumLayout();
    TextView getTvFloatBtnNumCurrent();
    TextView getTvFloatBtnNumTotal();
    LinearLayout getFloatToTopLayout();
    LinearLayout getReloadLayout();
    LinearLayout getLoadingLayout();
    GoodsListOrderByView getOrderByView();
    Button getRetryButton();
    View getCutLineView();
}
