/*
 * Robolectric tests of the goods search screen and the result screen it starts, run against
 * ApiStubServer started once for the class. open() starts GoodsSearchProActivity with the same
 * extra the home search bar sends and returns its first fragment. searched() consumes the next
 * started intent and returns its keyword, so each search must be read exactly once and in order.
 * result() builds SearchResultActivity for a keyword directly and waits until it shows goods or
 * its empty view. History is read back through the static SearchHistoryStore.
 */
package com.galrivan.shoppingguide.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.TestUtil;
import com.galrivan.shoppingguide.cache.prefs.SearchHistoryStore;
import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrivan.shoppingguide.stub.ApiStubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchProActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiStubServer.start();
    }

    private ActivityController<GoodsSearchProActivity> controller;

    /** Opens the search page as the category tab does, with "连衣裙" as the hint word. */
    private DtkSearchFragment open() {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName("连衣裙");
        Intent intent = new Intent().putExtra("intent_search_data_from", word);
        controller = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup();
        // The cast relies on DtkSearchFragment being first in the manager's list;
        // AllSearchFragment appears at position 1 only after the switch.
        return (DtkSearchFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    /** The keyword of the result screen the page opened last. */
    private String searched() {
        return shadowOf(controller.get()).getNextStartedActivity().getStringExtra(SearchResultActivity.EXTRA_KEYWORD);
    }

    /** Opens the result screen for the keyword and waits for its answer. */
    private SearchResultActivity result(String keyword) {
        Intent intent = new Intent().putExtra(SearchResultActivity.EXTRA_KEYWORD, keyword);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_search_result);
        View empty = activity.findViewById(R.id.tv_search_result_empty);
        // Either outcome ends the wait, so the same helper serves keywords with matches, with
        // none, and with a failed request.
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() > 0 || empty.isShown());
        return activity;
    }

    @Test
    public void tappingAHotWordListsItsGoods() {
        DtkSearchFragment page = open();
        TestUtil.waitFor(() -> page.getHotFlowLayout().getChildCount() > 0
                && page.getCategoryFlowLayout().getChildCount() > 0);
        List<String> texts = TestUtil.texts(page.getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("连衣裙", "T恤", "零食", "收纳", "女装", "数码")));
        assertEquals("连衣裙", page.getSearchEditText().getHint().toString());
        assertEquals(View.GONE, page.getHistoryListLayout().getVisibility());

        // Hot word child 1 is "T恤", and tapping it must start the result screen with that word as
        // its keyword.
        page.getHotFlowLayout().getChildAt(1).performClick();
        assertEquals("T恤", searched());
        SearchResultActivity activity = result("T恤");
        texts = TestUtil.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("纯棉短袖T恤 男女同款"));
        // T恤 is a sub-category of 女装: its four goods
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recycler_search_result)).getAdapter().getItemCount());
    }

    @Test
    public void aCategoryTagListsItsCategorysGoodsAndATitleWordStillFindsItsOwn() {
        DtkSearchFragment page = open();
        TestUtil.waitFor(() -> page.getCategoryFlowLayout().getChildCount() == 4);
        // Category tag 3 starts a search for its own name, "数码", and the result lists that
        // category's goods.
        page.getCategoryFlowLayout().getChildAt(3).performClick();
        assertEquals("数码", searched());
        List<String> texts = TestUtil.texts(result("数码").getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("蓝牙耳机 长续航", "快充数据线 2条装")));
        // A word taken from a title rather than a category still matches: "加厚" finds exactly one
        // item.
        RecyclerView list = result("加厚").findViewById(R.id.recycler_search_result);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void historyKeepsEachWordOnceNewestFirstUntilCleared() {
        DtkSearchFragment page = open();
        // The right icon, tapped with an empty box, searches the hint word.
        page.getRightIconLayout().performClick();
        assertEquals("连衣裙", searched());
        page.getSearchEditText().setText("零食");
        page.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("零食", searched());
        // Searching "连衣裙" a second time moves it ahead of "零食" instead of adding it twice. The
        // pause and resume make the page show the stored history again.
        page.performSearch("连衣裙");
        controller.pause().resume();
        assertEquals(List.of("连衣裙", "零食"), TestUtil.texts(page.getHistoryFlowLayout()));

        page.getClearHistoryLayout().performClick();
        assertEquals(View.GONE, page.getHistoryListLayout().getVisibility());
        assertTrue(SearchHistoryStore.getHistory().isEmpty());
    }

    @Test
    public void typingShowsMatchingWordsAndTheClearIconHidesThem() throws Exception {
        DtkSearchFragment page = open();
        page.getSearchEditText().setText("纯棉");
        TestUtil.waitFor(() -> page.getSearchWordLayout().isShown());
        assertEquals(List.of("纯棉短袖T恤 男女同款"), TestUtil.texts(page.getSearchWordListView()));

        TextView box = page.getSearchEditText();
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP one pixel inside the box's right edge lands on the clear icon, which
        // empties the box and hides the suggestions.
        box.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, box.getWidth() - 1, 1, 0));
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, page.getSearchWordLayout().getVisibility());

        page.getSearchEditText().setText("收纳");
        TestUtil.waitFor(() -> page.getSearchWordListView().getCount() == 2);
        // Picking suggestion 1 searches that suggestion's full title, not the word that was typed.
        page.getSearchWordListView().performItemClick(null, 1, 1);
        assertEquals("可折叠收纳箱 3个装", searched());
        Thread.sleep(500); // the words for the searched word, now in the box, come back and stay hidden
        TestUtil.waitFor(() -> true);
        assertEquals(View.GONE, page.getSearchWordLayout().getVisibility());
    }

    @Test
    public void aSearchOnTheOtherPageWithNoMatchSaysSo() {
        open();
        // The switch shows AllSearchFragment and hides the first page. A search there starts the
        // same result screen and is stored as the last search.
        controller.get().findViewById(R.id.tv_search_switch_all).performClick();
        List<?> pages = controller.get().getSupportFragmentManager().getFragments();
        AllSearchFragment page = (AllSearchFragment) pages.get(1);
        assertTrue(page.isVisible() && !((DtkSearchFragment) pages.get(0)).isVisible());
        page.getSearchEditText().setText("不存在的商品");
        page.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("不存在的商品", searched());
        assertEquals("不存在的商品", SearchHistoryStore.getLastSearch());

        List<String> texts = TestUtil.texts(result("不存在的商品").getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("没有找到相关商品"));
    }

    @Test
    public void withoutTheServerTheSectionsHideAndTheResultSaysItFailed() throws Exception {
        // With the server stopped, the hot and category sections hide and the result screen shows
        // its failure text. The server restarts in finally for later tests.
        ApiStubServer.stop();
        try {
            DtkSearchFragment page = open();
            TestUtil.waitFor(() -> !page.getHotListLayout().isShown() && !page.getCategoryListLayout().isShown());
            List<String> texts = TestUtil.texts(result("T恤").getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("加载失败"));
        } finally {
            ApiStubServer.start();
        }
    }
}
