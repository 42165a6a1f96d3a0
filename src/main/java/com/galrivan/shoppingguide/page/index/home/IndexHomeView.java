/*
 * Accessors for the home page's widgets and host. IndexHomeFragment implements it and passes
 * itself to HomeDataHolder, so the presenter can drive the tab strip, pager, category grid, float
 * ad and error layout without depending on the fragment class.
 */
package com.galrivan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivan.shoppingguide.ui.widget.DragFloatView;
import com.galrivan.shoppingguide.ui.widget.HackyViewPager;
import com.galrivan.shoppingguide.ui.widget.MyGridView;
import com.galrivan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    MyGridView getTodayDeployGrid();

    TextView getSearchKeywordView();

    ImageView getFloatImageView();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();

    Activity getHostActivity();

    /**
     * IndexHomeFragment returns itself here, for callers that need a Fragment rather than this
     * interface.
     */
    Fragment getFragment();

    /**
     * 获取ViewPager
     *
     * @return HackyViewPager
     */
    HackyViewPager getViewPager();

    /**
     * 获取TabLayout
     *
     * @return TabLayout
     */
    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
