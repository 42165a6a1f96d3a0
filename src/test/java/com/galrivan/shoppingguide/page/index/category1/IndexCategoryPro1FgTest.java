/*
 * Robolectric tests of the category tab, run with native graphics so views really draw: a vertical
 * tab list beside a pager of category pages, fed by the stub API server. openTab builds a fresh
 * activity and remembers its root view, so after a second openTab every helper reads the newer
 * tab. The tests check that tabs and pages follow each other, what each page shows, where a tap
 * searches, and the error view followed by a reload.
 */
package com.galrivan.shoppingguide.page.index.category1;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.TestUtil;
import com.galrivan.shoppingguide.page.index.aindex.IndexActivity;
import com.galrivan.shoppingguide.page.index.category1.widget.verticaltablayout.CheckableTabView;
import com.galrivan.shoppingguide.page.search.SearchResultActivity;
import com.galrivan.shoppingguide.stub.ApiStubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexCategoryPro1FgTest {

    private IndexActivity activity;
    private View root;

    @BeforeClass
    public static void startServer() throws Exception {
        ApiStubServer.start();
    }

    private ViewGroup openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Selects the tab directly rather than by a click, then takes fragment index 1 as the
        // category tab.
        activity.selectTab(1);
        root = activity.getSupportFragmentManager().getFragments().get(1).getView();
        // Waits for either outcome of the load: tabs appear, or the error view shows because the
        // server is down.
        TestUtil.waitFor(() -> tabs().getChildCount() > 0 || shown(R.id.linear_error_reload));
        return tabs();
    }

    private ViewGroup tabs() {
        // The tab layout's first child holds one view per tab.
        return (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private ViewPager pager() {
        return (ViewPager) root.findViewById(R.id.vertical_viewpager_category_level1);
    }

    private boolean shown(int id) {
        return root.findViewById(id).isShown();
    }

    private ViewGroup current() {
        for (int i = 0; i < pager().getChildCount(); i++) {
            View child = pager().getChildAt(i);
            // The shown page is the child whose left edge equals the pager's horizontal scroll.
            // The result is null when no child lines up.
            if (child.getLeft() == pager().getScrollX()) {
                return (ViewGroup) child;
            }
        }
        return null;
    }

    /** Lets a smooth scroll finish: its clock runs, and a frame is drawn (the pager scrolls while drawn). */
    private void settle() {
        for (int i = 0; i < 2; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            View screen = root.getRootView();
            // Draws the whole screen into a throwaway bitmap of its own size; the pixels are never
            // read.
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Texts of the shown page, once settled. */
    private List<String> page() {
        settle();
        return TestUtil.texts(current());
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        ViewGroup tabs = openTab();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each tab's first child is its title text.
            titles.add(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        // Four categories come from the stub; the fourth has no name, so its title is empty.
        assertEquals(List.of("女装", "美食", "居家", ""), titles);
        assertTrue(((CheckableTabView) tabs.getChildAt(0)).isChecked());

        tabs.getChildAt(2).performClick();
        settle();
        assertEquals(2, pager().getCurrentItem());
        assertTrue(((CheckableTabView) tabs.getChildAt(2)).isChecked());

        // an upward drag on the page turns to the next one, and its tab is checked
        int x = pager().getWidth() / 2;
        int bottom = pager().getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px above the pager's bottom, moves up by 30 and then 150 px, and ends
        // at y 20. The events are 200 ms apart and all share the down time t.
        int[] ys = {bottom, bottom - 30, bottom - 150, 20, 20};
        int[] actions = {MotionEvent.ACTION_DOWN, 2, 2, 2, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            pager().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, actions[i], x, ys[i], 0));
        }
        assertEquals(3, pager().getCurrentItem());
        assertTrue(((CheckableTabView) tabs.getChildAt(3)).isChecked());
        assertFalse(((CheckableTabView) tabs.getChildAt(2)).isChecked());
        // Page 3 is the unnamed category, so only its subcategory text shows.
        assertEquals(List.of("数码"), page());
    }

    @Test
    public void twoOpenCategoryTabsEachMoveTheirOwnPages() {
        ViewGroup firstTabs = openTab();
        ViewPager firstPager = pager();
        openTab();
        // Both activities stay alive. A click in the first tab must move only the first pager,
        // while the second stays on page 0.
        firstTabs.getChildAt(2).performClick();
        assertEquals(2, firstPager.getCurrentItem());
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void pagesShowTitleBannerAndSubcategoriesAndSearchOnTap() {
        ViewGroup tabs = openTab();
        // title, banner, two subcategories; the banner searches its category
        assertEquals(List.of("女装", "连衣裙", "T恤"), page());
        // Four children but three texts, since the banner adds a child without text.
        assertEquals(4, current().getChildCount());
        assertSearched(current().getChildAt(1), "女装");
        // cid 2 has no banner: title and subcategory only
        tabs.getChildAt(1).performClick();
        assertEquals(List.of("美食", "零食"), page());
        assertEquals(2, current().getChildCount());
        // cid 4 has no name: banner and subcategory, no title; each searches its jump_value
        tabs.getChildAt(3).performClick();
        assertEquals(List.of("数码"), page());
        assertEquals(2, current().getChildCount());
        // With no title, index 0 is the banner, which searches 更多, and index 1 is the subcategory.
        assertSearched(current().getChildAt(0), "更多");
        assertSearched(current().getChildAt(1), "数码");
    }

    private void assertSearched(View item, String keyword) {
        item.performClick();
        // getNextStartedActivity also takes the intent off the queue, so each check sees only the
        // intent from its own click.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(keyword, intent.getStringExtra(SearchResultActivity.EXTRA_KEYWORD));
    }

    @Test
    public void errorViewThenReload() throws Exception {
        // The server is stopped so the first load fails. It is restarted in finally, so a failed
        // assertion cannot leave it down for later tests.
        ApiStubServer.stop();
        try {
            openTab();
            assertTrue(shown(R.id.linear_error_reload));
            assertFalse(shown(R.id.linear_loading));
        } finally {
            ApiStubServer.start();
        }
        // The reload runs with the server back up, so it must replace the error view with the four
        // tabs and the first page.
        root.findViewById(R.id.btn_error_reload).performClick();
        TestUtil.waitFor(() -> tabs().getChildCount() == 4);
        assertFalse(shown(R.id.linear_error_reload));
        assertEquals(List.of("女装", "连衣裙", "T恤"), page());
    }
}
