package com.galrivan.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertTrue;

import com.galrivan.shoppingguide.TestUtil;
import com.galrivan.shoppingguide.page.index.home.IndexHomeFragment;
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
        TestUtil.waitFor(() -> true);
        List<String> texts = TestUtil.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "分类", "咚咚抢", "9块9", "收藏", "我的")));
        IndexHomeFragment home = (IndexHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible() && home.getUserVisibleHint());
    }
}
