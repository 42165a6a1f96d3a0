/*
 * Robolectric tests of the timed-sale tab, opened through TestUtil.openTab with index 2, run
 * against ApiStubServer. The round labels and the round selected at first are computed from the
 * clock that the stub routes read through the static DdqNineRoutes.now supplier, so each test pins
 * that supplier before opening the tab. resetClock restores the real clock after every test, so a
 * pinned time never reaches another test. The server starts once for the class. The failure test
 * stops it and starts it again in finally, so the tests that follow still have it.
 */
package com.galrivan.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galrivan.shoppingguide.TestUtil;
import com.galrivan.shoppingguide.stub.ApiStubServer;
import com.galrivan.shoppingguide.stub.DdqNineRoutes;
import com.galrivan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiStubServer.start();
    }

    static IndexDdqNewFragment openTab() {
        return TestUtil.openTab(2, IndexDdqNewFragment.class);
    }

    @After
    public void resetClock() {
        DdqNineRoutes.now = LocalTime::now;
    }

    @Test
    public void showsTheRoundsWithTheRunningOneFirstAndFollowsTapsAndSwipes() {
        // At 16:00 the 10:00 round has passed, 15:00 is running and 20:00 has not begun. The
        // indicator should therefore select child 1, and the first page shown should hold the
        // 15:00 goods, not the 10:00 ones.
        DdqNineRoutes.now = () -> LocalTime.of(16, 0);
        IndexDdqNewFragment tab = openTab();
        RecyclerIndicatorView indicator = tab.getRecIndicator();
        TestUtil.waitFor(() -> indicator.getChildCount() == 3 && !TestUtil.shownPage(tab).isEmpty());
        assertEquals(List.of("10:00\n已开抢", "15:00\n抢购中", "20:00\n即将开始"), TestUtil.texts(indicator));
        assertTrue(indicator.getChildAt(1).isSelected());
        List<String> page = TestUtil.shownPage(tab);
        assertTrue(page.toString(), page.containsAll(List.of("15:00 抢购中", "纯棉短袖T恤 男女同款", "券后¥29.9")));
        assertFalse(page.contains("夏季碎花雪纺连衣裙"));

        // Tapping indicator child 2 must move the pager to page 2, and setting the pager back to 0
        // must move the indicator's selection with it, so the link is checked in both directions.
        indicator.getChildAt(2).performClick();
        TestUtil.waitFor(() -> TestUtil.shownPage(tab).contains("冰丝防晒开衫"));
        assertEquals(2, tab.getViewpager().getCurrentItem());

        tab.getViewpager().setCurrentItem(0);
        TestUtil.waitFor(() -> TestUtil.shownPage(tab).contains("夏季碎花雪纺连衣裙"));
        assertTrue(indicator.getChildAt(0).isSelected() && !indicator.getChildAt(2).isSelected());
    }

    @Test
    public void selectsTheFirstRoundWhenNoneHasBegun() {
        // At 08:00 no round has started, so all three labels carry the same not-yet-begun text and
        // the tab falls back to round 0.
        DdqNineRoutes.now = () -> LocalTime.of(8, 0);
        IndexDdqNewFragment tab = openTab();
        TestUtil.waitFor(() -> tab.getRecIndicator().getChildCount() == 3);
        assertEquals(List.of("10:00\n即将开始", "15:00\n即将开始", "20:00\n即将开始"), TestUtil.texts(tab.getRecIndicator()));
        assertEquals(0, tab.getViewpager().getCurrentItem());
        assertTrue(tab.getRecIndicator().getChildAt(0).isSelected());
    }

    @Test
    public void showsTheErrorWhenTheRequestFailsAndReloads() throws Exception {
        ApiStubServer.stop();
        IndexDdqNewFragment tab;
        try {
            tab = openTab();
            // With the server stopped before the tab opens, the first request fails. The tab
            // should then show the error layout, hide the loading layout and build no indicator
            // children.
            TestUtil.waitFor(() -> tab.getLinearErrorReload().getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, tab.getLinearLoading().getVisibility());
            assertEquals(0, tab.getRecIndicator().getChildCount());
        } finally {
            ApiStubServer.start();
        }
        tab.getBtnErrorReload().performClick();
        TestUtil.waitFor(() -> tab.getRecIndicator().getChildCount() == 3);
        assertEquals(View.GONE, tab.getLinearErrorReload().getVisibility());
    }
}
