package com.galrivan.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiStubServer.start();
    }

    @Test
    public void startsWithSixTabsAndTheHomeTabShown() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        List<String> texts = TestUtil.texts(activity.getWindow().getDecorView());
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
        for (int i = pages.size() - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            TestUtil.waitFor(() -> true);
            int shown = 0;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (pages.contains(fragment.getClass()) && fragment.isVisible() && fragment.getUserVisibleHint()) {
                    shown++;
                    assertEquals(pages.get(i), fragment.getClass());
                }
            }
            assertEquals(1, shown);
        }
    }
}
