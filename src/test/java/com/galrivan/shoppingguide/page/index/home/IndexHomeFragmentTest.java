/*
 * Robolectric tests of the home tab, which is the fragment at position 0 once IndexActivity is set
 * up, and of the pages in its view pager, run against ApiStubServer started once for the class.
 * Helpers launch the activity, wait until the pager has an adapter, switch pages and find them by
 * tag, read goods titles and fake a pull-down gesture. Several tests control when network answers
 * arrive through TestUtil.holdAnswers, which returns an RxJava TestScheduler. releaseAnswers runs
 * after every test so that held answers never carry into the next one.
 */
package com.galrivan.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.TestUtil;
import com.galrivan.shoppingguide.model.NormGoodsBean;
import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrivan.shoppingguide.page.index.aindex.IndexActivity;
import com.galrivan.shoppingguide.stub.ApiStubServer;
import com.galrivan.shoppingguide.ui.adapter.GoodsAdapter;
import com.galrivan.shoppingguide.ui.widget.MyGridView;
import com.galrivan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The home tab and its list pages, used through IndexActivity against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiStubServer.start();
    }

    @After
    public void releaseAnswers() {
        TestUtil.releaseAnswers();
    }

    static IndexHomeFragment launch() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        return (IndexHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    static IndexHomeFragment launchLoaded() {
        IndexHomeFragment home = launch();
        // The pager adapter is set only after the home request has answered, so its presence marks
        // a loaded tab. The failure test relies on it staying null.
        TestUtil.waitFor(() -> home.getViewPager().getAdapter() != null);
        return home;
    }

    static Object page(IndexHomeFragment home, int position) {
        // The jump skips smooth scrolling. The lookup uses the "android:switcher:<pager
        // id>:<position>" tag form that FragmentPagerAdapter gives its fragments, and it yields
        // null if that page's fragment has not been created.
        home.getViewPager().setCurrentItem(position, false);
        TestUtil.waitFor(() -> true);
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Titles come from the adapter's data rather than from views, so rows that are not laid
        // out yet still count.
        for (NormGoodsBean goods : ((GoodsAdapter) list.getAdapter()).getData()) {
            titles.add(goods.getTitle());
        }
        return titles;
    }

    static void pull(SwipeToLoadLayout layout) {
        // A downward drag at x=100 from y=10 through 150 to y=300, with every event at time 0,
        // which the tests that call it expect to start a refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 150, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    @Test
    public void homeLoadsCategoriesIntoTabsAndPagesThatFollowEachOther() {
        IndexHomeFragment home = launchLoaded();
        CustomTabLayout tabs = home.getTabLayout();
        // the category without a name gets no tab; page 0 is the pick page
        assertEquals(List.of("女装", "美食", "居家"), TestUtil.texts(tabs));
        assertEquals(4, home.getViewPager().getAdapter().getCount());
        // The search box shows the hot word from the home answer, the same word the search-bar
        // test later finds in the started intent.
        assertEquals("连衣裙", home.getSearchKeywordView().getText().toString());

        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        assertEquals(2, home.getViewPager().getCurrentItem());
        home.getViewPager().setCurrentItem(3);
        assertEquals(2, tabs.getSelectedTabPosition());
        home.getView().findViewById(R.id.linear_tab_pick).performClick();
        assertEquals(0, home.getViewPager().getCurrentItem());

        assertTrue(home.getDragFloatView().isShown());
        home.getFloatCloseLayout().performClick();
        assertFalse(home.getDragFloatView().isShown());
    }

    @Test
    public void popGridPicksAPageAndTheBackKeyClosesThePop() {
        IndexHomeFragment home = launchLoaded();
        View pop = home.getView().findViewById(R.id.layout_today_pop);
        View deploy = home.getView().findViewById(R.id.linear_today_deploy);
        deploy.performClick();
        MyGridView grid = home.getTodayDeployGrid();
        TestUtil.waitFor(() -> grid.getChildCount() == 4);
        // The pop grid lists the pick page first, so grid position and pager position agree: item
        // 2 opens page 2.
        assertEquals(List.of("精选", "女装", "美食", "居家"), TestUtil.texts(grid));
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(2, home.getViewPager().getCurrentItem());
        TestUtil.waitFor(() -> !pop.isShown());

        deploy.performClick();
        assertTrue(pop.isShown());
        // While the pop is open the back key must be consumed: onKeyDown returns true, the pop
        // closes and the activity keeps running.
        assertTrue(home.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        TestUtil.waitFor(() -> !pop.isShown());
        assertFalse(home.getActivity().isFinishing());
    }

    @Test
    public void searchBarAndFootprintOpenTheirScreens() {
        IndexHomeFragment home = launchLoaded();
        home.getView().findViewById(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(home.getActivity()).getNextStartedActivity();
        assertTrue(search.getComponent().getClassName().endsWith("GoodsSearchProActivity"));
        // The search screen receives the hot word as a serializable Goods_Search_Hot_New under
        // "intent_search_data_from", the same extra the search activity test builds by hand.
        assertEquals("连衣裙", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
        home.getView().findViewById(R.id.linear_title_foot).performClick();
        assertTrue(shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName().endsWith("BrowseGoodsActivity"));
    }

    @Test
    public void failedHomeLoadShowsTheErrorLayoutAndReloadLoadsAgain() throws Exception {
        ApiStubServer.stop();
        IndexHomeFragment home;
        try {
            home = launch();
            TestUtil.waitFor(home.getErrorReloadLayout()::isShown);
            // No adapter is ever set after a failed home request. The server is restarted in
            // finally so that a failed assertion does not leave it down for later tests.
            assertNull(home.getViewPager().getAdapter());
        } finally {
            ApiStubServer.start();
        }
        home.getView().findViewById(R.id.btn_error_reload).performClick();
        TestUtil.waitFor(() -> home.getViewPager().getAdapter() != null);
        assertFalse(home.getErrorReloadLayout().isShown());
        assertEquals(3, home.getTabLayout().getTabCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pickPageShowsThePickGoodsWithCounterToTopAndPullToRefresh() {
        HomePickFragment pick = (HomePickFragment) page(launchLoaded(), 0);
        RecyclerView list = pick.getRecyclerView();
        TestUtil.waitFor(() -> list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(pick.getFloatBtnLayout().isShown());
        assertEquals(List.of("加厚抽纸 24包", "券后¥24.9", "15元券", "已售45020"), TestUtil.texts(list.getChildAt(0)));

        list.scrollToPosition(9);
        TestUtil.waitFor(() -> true);
        assertTrue(pick.getFloatBtnLayout().isShown());
        // After scrolling to the last of the ten items, the counter reads current/total as 10/10,
        // and the to-top control brings the first visible position back to 0.
        assertEquals("10/10", pick.getTvFloatBtnNumCurrent().getText() + "/" + pick.getTvFloatBtnNumTotal().getText());
        pick.getFloatToTopLayout().performClick();
        TestUtil.waitFor(() -> true);
        assertEquals(0, pick.getGridLayoutManager().findFirstVisibleItemPosition());
        assertFalse(pick.getFloatBtnLayout().isShown());

        List<NormGoodsBean> before = ((GoodsAdapter) list.getAdapter()).getData();
        pull(pick.getSwipeLayout());
        assertTrue(pick.getSwipeLayout().isRefreshing());
        TestUtil.waitFor(() -> !pick.getSwipeLayout().isRefreshing());
        // assertNotSame checks identity: the refresh must install a new data list, even if it
        // holds the same goods.
        assertNotSame(before, ((GoodsAdapter) list.getAdapter()).getData());
    }

    @Test
    public void categoryPageShowsItsGoodsInTheChosenOrder() {
        HomeCategoryFragment food = (HomeCategoryFragment) page(launchLoaded(), 2);
        RecyclerView list = food.getRecyclerView();
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(List.of("手撕面包整箱 1kg", "麻辣小龙虾尾 250g", "原味坚果每日一包", "辣条大礼包"), titles(list));

        ViewGroup orders = food.getOrderByView();
        // Tapping the second sort option shows the loading layout while the new order is fetched,
        // and then the same four goods come back in a different order.
        orders.getChildAt(1).performClick();
        assertTrue(food.getLoadingLayout().isShown());
        TestUtil.waitFor(() -> !food.getLoadingLayout().isShown());
        assertEquals(List.of("辣条大礼包", "手撕面包整箱 1kg", "原味坚果每日一包", "麻辣小龙虾尾 250g"), titles(list));
    }

    @Test
    public void failedListLoadsShowTheErrorLayoutsAndReloadLoadsAgain() throws Exception {
        IndexHomeFragment home = launchLoaded();
        HomePickFragment pick = (HomePickFragment) page(home, 0);
        TestUtil.waitFor(() -> pick.getRecyclerView().getAdapter() != null);
        View pickError = pick.getView().findViewById(R.id.linear_error_reload);
        HomeCategoryFragment food;
        ApiStubServer.stop();
        try {
            // Answers are held on the returned TestScheduler until triggerActions. The pull
            // therefore starts its refresh with the server down, and the failure is delivered at a
            // point the test chooses.
            TestScheduler network = TestUtil.holdAnswers();
            pull(pick.getSwipeLayout());
            network.triggerActions();
            // Resetting the RxJava hooks after the held answers are released lets the requests
            // that follow run without waiting on the test scheduler.
            RxJavaHooks.reset();
            TestUtil.waitFor(pickError::isShown);
            // the home reload of the refresh failed too, and the pages stay
            assertFalse(home.getErrorReloadLayout().isShown());
            assertFalse(pick.getSwipeLayout().isRefreshing());
            // Opening the category page while the server is still down makes its first load fail
            // too, so its own reload layout is the one checked.
            food = (HomeCategoryFragment) page(home, 2);
            TestUtil.waitFor(food.getReloadLayout()::isShown);
        } finally {
            ApiStubServer.start();
        }
        // Both retries run after the server is back: the category page retries through its retry
        // button, and the pick page through the reload button inside its error layout.
        food.getRetryButton().performClick();
        TestUtil.waitFor(() -> food.getRecyclerView().getAdapter().getItemCount() == 4);
        assertFalse(food.getReloadLayout().isShown());
        page(home, 0);
        pickError.findViewById(R.id.btn_error_reload).performClick();
        TestUtil.waitFor(() -> !pickError.isShown());
    }

    @Test
    public void lateAnswersForPagesWhoseViewsAreGoneAreDropped() {
        IndexHomeFragment home = launchLoaded();
        HomePickFragment pick = (HomePickFragment) page(home, 0);
        TestUtil.waitFor(() -> pick.getRecyclerView().getAdapter() != null);
        // Here answers stay held for the whole test, so each triggerActions delivers everything
        // queued so far at once.
        TestScheduler network = TestUtil.holdAnswers();
        pull(pick.getSwipeLayout());
        HomeCategoryFragment food = (HomeCategoryFragment) page(home, 2);
        // Moving to page 2 destroys the pick page's view while its refresh answer is still held.
        // Releasing that answer must not fail on the missing view, and the category page's own
        // load must still complete.
        assertNull(pick.getView());
        network.triggerActions();
        TestUtil.waitFor(() -> food.getRecyclerView().getAdapter().getItemCount() == 4);

        HomeCategoryFragment house = (HomeCategoryFragment) page(home, 3);
        page(home, 0);
        // The same check with the roles swapped. The house page's view is gone when its answer
        // arrives, while the pick page has a view again, receives its data, and the pager stays on
        // page 0.
        assertNull(house.getView());
        network.triggerActions();
        TestUtil.waitFor(() -> pick.getRecyclerView().getAdapter() != null);
        assertEquals(0, home.getViewPager().getCurrentItem());
    }
}
