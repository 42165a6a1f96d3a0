/*
 * Gives the presenter the views of the flash-sale page: the loading and error layouts with the
 * retry button, the pager and its indicator, the host activity and fragment manager, and the
 * floating-button layouts handed on to GoodsPagerAdapter.
 */
package com.galrivan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galrivan.shoppingguide.ui.widget.HackyViewPager;
import com.galrivan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * 咚咚抢页的视图，由 IndexDdqNewFragment 实现。
 */
public interface IndexDdqView {

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    RelativeLayout getRelativeTabBac();

    HackyViewPager getViewpager();

    Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    RecyclerIndicatorView getRecIndicator();

    LinearLayout getLinearLoading();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getToTopLayout();
}
