/*
 * Robolectric tests of the nine-point-nine tab, opened through TestUtil.openTab with index 3, run
 * against ApiStubServer started once for the class. openLoaded waits until the category tabs exist
 * and the current page shows goods, which the tests take as their starting point. pullDown fakes a
 * pull-down gesture on the refresh layout. The failure test stops the server around both a first
 * load and a later refresh, and starts it again in finally each time so later tests find it
 * running.
 */
package com.galrivan.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galrivan.shoppingguide.TestUtil;
import com.galrivan.shoppingguide.stub.ApiStubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiStubServer.start();
    }

    static IndexNineNewFragment openTab() {
        return TestUtil.openTab(3, IndexNineNewFragment.class);
    }

    static IndexNineNewFragment openLoaded() {
        IndexNineNewFragment tab = openTab();
        // Four tabs and a non-empty page shown mean that both the category answer and the first
        // page's goods have arrived.
        TestUtil.waitFor(() -> tab.getTabLayout().getTabCount() == 4 && !TestUtil.shownPage(tab).isEmpty());
        return tab;
    }

    @Test
    public void showsNavigationTabsAndPagesOfGoodsAtNinePointNineAndFollowsTaps() {
        IndexNineNewFragment tab = openLoaded();
        assertEquals(List.of("连衣裙", "T恤", "零食", "收纳", "数码"), TestUtil.texts(tab.getTopNavigationView()));
        assertEquals(List.of("女装", "美食", "居家", "更多"), TestUtil.texts(tab.getTabLayout()));
        // The first page shown holds a single item, read as its title, price after coupon, coupon
        // and sold count.
        assertEquals(List.of("冰丝防晒开衫", "券后¥6.9", "3元券", "已售8120"), TestUtil.shownPage(tab));

        tab.getTabLayout().getTabAt(2).select();
        TestUtil.waitFor(() -> TestUtil.shownPage(tab).contains("挂钩免打孔 10个"));
        assertEquals(2, tab.getViewPager().getCurrentItem());
        assertFalse(TestUtil.shownPage(tab).contains("加厚抽纸 24包"));

        // Top-navigation words map to category tabs: word 2 ("零食") selects tab 1 ("美食"), and that
        // page's goods show.
        tab.getTopNavigationView().getChildAt(2).performClick();
        TestUtil.waitFor(() -> TestUtil.shownPage(tab).containsAll(List.of("原味坚果每日一包", "辣条大礼包")));
        assertEquals(1, tab.getTabLayout().getSelectedTabPosition());
    }

    static void pullDown(View view) {
        // The events carry real uptime timestamps 50 ms apart and drag from y=50 through 250 to
        // 450. The tests expect the refresh layout to start refreshing from this gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 450, 0));
    }

    @Test
    public void pullToRefreshReloadsOnTheSamePageAndStopsTheIndicator() {
        IndexNineNewFragment tab = openLoaded();
        tab.getTabLayout().getTabAt(2).select();
        PagerAdapter before = tab.getViewPager().getAdapter();
        SwipeToLoadLayout swipe = tab.getSwipeToLoadLayout();
        pullDown(swipe);
        assertTrue(swipe.isRefreshing());
        TestUtil.waitFor(() -> !swipe.isRefreshing());
        // A refresh installs a new pager adapter but must keep the selected tab, and page 2's
        // goods must show again.
        assertNotSame(before, tab.getViewPager().getAdapter());
        assertEquals(2, tab.getTabLayout().getSelectedTabPosition());
        TestUtil.waitFor(() -> TestUtil.shownPage(tab).contains("挂钩免打孔 10个"));
    }

    @Test
    public void showsTheErrorWhenLoadingOrRefreshingFailsAndReloads() throws Exception {
        ApiStubServer.stop();
        IndexNineNewFragment tab;
        try {
            tab = openTab();
            TestUtil.waitFor(() -> tab.getErrorReloadLayout().getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, tab.getLoadingLayout().getVisibility());
        } finally {
            ApiStubServer.start();
        }
        tab.getErrorReloadButton().performClick();
        TestUtil.waitFor(() -> tab.getTabLayout().getTabCount() == 4);
        assertEquals(View.GONE, tab.getErrorReloadLayout().getVisibility());

        ApiStubServer.stop();
        try {
            // A refresh that fails after a good load shows the same error layout and must also
            // stop the refresh indicator.
            pullDown(tab.getSwipeToLoadLayout());
            assertTrue(tab.getSwipeToLoadLayout().isRefreshing());
            TestUtil.waitFor(() -> tab.getErrorReloadLayout().getVisibility() == View.VISIBLE);
            assertFalse(tab.getSwipeToLoadLayout().isRefreshing());
        } finally {
            ApiStubServer.start();
        }
    }
}
