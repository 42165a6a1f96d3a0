/*
 * Gives one getter per widget of the favorites page, so CollectPresenterImpl can drive the screen
 * without knowing the layout. The presenter also casts the implementation to BaseChildFragment and
 * treats a null getLinearLoading as a sign that the views are gone.
 */
package com.galrivan.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 我的收藏页的视图，由 IndexCollectFragment 实现。
 */
public interface CollectView {

    /**
     * The presenter stops its refresh indicator after every load, whether it succeeds, fails or
     * the user is logged out.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearCollectManage();

    TextView getTvCollectManage();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();

    RecyclerView getRecyclerGoodsList();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();

    LinearLayout getLinearNotLogin();

    /**
     * Used as the Context for login checks, request parameters, toasts and starting the login
     * screen.
     */
    Activity getHostActivity();
}
