/*
 * Robolectric tests of the main activity's six bottom tabs against a stub API server started once
 * for the class. They cover the initial home tab, switching tabs, opening a home category from a
 * push intent, and answers that arrive after the activity is destroyed. One test holds all IO work
 * on a test scheduler. releaseAnswers therefore runs after every test to restore the real
 * schedulers and the thread's exception handler.
 */
package com.galrivan.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.TestUtil;
import com.galrivan.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.galrivan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.galrivan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.galrivan.shoppingguide.page.index.home.IndexHomeFragment;
import com.galrivan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.galrivan.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.galrivan.shoppingguide.stub.ApiStubServer;
import com.galrivan.shoppingguide.util.common.LoginUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiStubServer.start();
    }

    @After
    public void releaseAnswers() {
        TestUtil.releaseAnswers();
    }

    @Test
    public void startsWithSixTabsAndTheHomeTabShown() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before their texts are read.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        List<String> texts = TestUtil.texts(activity.getWindow().getDecorView());
        // containsAll allows other texts on screen. On failure, the message prints the list
        // actually found.
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "分类", "咚咚抢", "9块9", "收藏", "我的")));
        IndexHomeFragment home = (IndexHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible() && home.getUserVisibleHint());
    }

    @Test
    public void eachBottomTabShowsItsFragmentAndHidesTheOthers() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.linear_index_tabs);
        List<Class<?>> pages = List.of(IndexHomeFragment.class, IndexCategoryPro1Fg.class, IndexDdqNewFragment.class,
                IndexNineNewFragment.class, IndexCollectFragment.class, IndexPersonalFragment.class);
        // Runs from the last tab back to the first, so home, shown at start, is clicked only after
        // every other tab. Each click must then hide a tab that was really showing.
        for (int i = pages.size() - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            // The always-true condition just idles the main looper once, so work posted by the
            // click runs.
            TestUtil.waitFor(() -> true);
            int shown = 0;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Looks only at the six tab fragments and requires exactly one to be both visible
                // and hinted visible.
                if (pages.contains(fragment.getClass()) && fragment.isVisible() && fragment.getUserVisibleHint()) {
                    shown++;
                    assertEquals(pages.get(i), fragment.getClass());
                }
            }
            assertEquals(1, shown);
        }
    }

    @Test
    public void aPushIntentOpensItsHomeCategoryPage() {
        // The push extra carries a category id as a string. Id 2 should put the home pager on page
        // 2, the 美食 tab.
        Intent push = new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, "2");
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, push).setup();
        IndexHomeFragment home = (IndexHomeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        TestUtil.waitFor(() -> home.getViewPager().getAdapter() != null);
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertEquals("美食", home.getTabLayout().getTabAt(home.getTabLayout().getSelectedTabPosition()).getText());

        ((ViewGroup) controller.get().findViewById(R.id.linear_index_tabs)).getChildAt(3).performClick();
        controller.newIntent(new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, "3"));
        assertTrue(home.isVisible() && home.getUserVisibleHint());
        assertEquals(3, home.getViewPager().getCurrentItem());
        // An id matching no category should fall back to the first page.
        controller.newIntent(new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, "99"));
        assertEquals(0, home.getViewPager().getCurrentItem());
    }

    @Test
    public void lateAnswersForTabsWhoseViewsAreGoneAreDropped() {
        // Stored before the activity starts, so every tab opens with a logged-in user.
        LoginUtil.login(RuntimeEnvironment.getApplication(), "u1", "小花");
        TestScheduler network = TestUtil.holdAnswers();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ViewGroup tabs = controller.get().findViewById(R.id.linear_index_tabs);
        // Opens every tab after home, so each starts its loads while the answers are held.
        for (int i = 1; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
        }
        controller.pause().stop().destroy();
        // Delivers all held answers to views that are already destroyed. The test passes only if
        // none throws, since holdAnswers turns an uncaught exception into a failure.
        network.triggerActions();
        TestUtil.waitFor(() -> true);
    }
}
