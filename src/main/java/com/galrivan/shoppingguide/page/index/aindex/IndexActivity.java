/*
 * Hosts the main screen: a bottom bar of tab labels taken from a string array, and one content
 * frame that holds each tab's fragment. A fragment is created the first time its tab is selected
 * and afterwards only hidden and shown, so it keeps its state between switches. currentTab ties
 * the fragment array, the bar highlight and back-key routing together. An Intent carrying a
 * category cid, at launch or later through onNewIntent, stores the cid, sets the static pending
 * flag and switches to the home tab, where IndexHomeFragment finishes the category switch.
 */
package com.galrivan.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.cache.local.CurrentCategoryStore;
import com.galrivan.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.galrivan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.galrivan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.galrivan.shoppingguide.page.index.home.IndexHomeFragment;
import com.galrivan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.galrivan.shoppingguide.page.index.personal.IndexPersonalFragment;

/**
 * 首页: 底部六个Tab, 各承载一个Fragment。
 * Tab 第一次选中时才创建其Fragment; 视图创建后再用 setUserVisibleHint 标记为可见。
 */
public class IndexActivity extends AppCompatActivity {

    /** 推送要求切换到某个分类页, IndexHomeFragment.selectCurrentClassify 读取并清除 */
    public static boolean pushClassifyPending = false;
    /** 推送打开首页时 Intent 中的首页分类 cid */
    public static final String EXTRA_PUSH_CID = "push_cid";

    /**
     * Slot i belongs to tab i and stays null until that tab is first selected; createFragment
     * gives index 5 and above the personal page.
     */
    private final Fragment[] fragments = new Fragment[6];
    private LinearLayout linearTabs;
    /**
     * -1 means no tab is shown yet, so the first selectTab(0) passes the same-tab check and skips
     * hiding.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        linearTabs = (LinearLayout) findViewById(R.id.linear_index_tabs);
        // The tab at position i in this array selects fragment slot i.
        String[] titles = getResources().getStringArray(R.array.index_tabs);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // Width 0 with weight 1 splits the bar evenly, e.g. six tabs each take a sixth.
            linearTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // The home tab opens before any push is handled, so handlePush finds fragments[0] already
        // created.
        selectTab(0);
        handlePush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Covers an Intent delivered to an activity that is already running; the first Intent is
        // handled in onCreate.
        handlePush(intent);
    }

    /**
     * 推送带来首页分类的 cid 时: 记下它, 显示首页, 切到该分类页 (首页的页面还没建好时, 由 HomeDataHolder 建好后切换)
     */
    private void handlePush(Intent intent) {
        String cid = intent.getStringExtra(EXTRA_PUSH_CID);
        // Intents without the extra, such as a normal launch, change nothing here.
        if (cid == null) {
            return;
        }
        // The cid and the flag are set before the tab switch, so whichever path below ends up
        // switching the category already sees them.
        CurrentCategoryStore.setCurrentCid(cid);
        pushClassifyPending = true;
        selectTab(0);
        // fragments[0] cannot be null here because selectTab(0) has just run. Without a view or
        // pager adapter, the pending flag leaves the switch to the home page.
        if (fragments[0].getView() != null && IndexHomeFragment.viewPager.getAdapter() != null) {
            IndexHomeFragment.selectCurrentClassify();
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return IndexHomeFragment.newInstance("tab_home");
            case 1:
                return IndexCategoryPro1Fg.newInstance();
            case 2:
                return IndexDdqNewFragment.newInstance("tab_ddq");
            case 3:
                return IndexNineNewFragment.newInstance("tab_nine");
            case 4:
                return IndexCollectFragment.newInstance("我的收藏");
            default:
                return IndexPersonalFragment.newInstance("tab_personal");
        }
    }

    /**
     * 切换Tab: 隐藏当前Fragment, 显示 (必要时先创建) 目标Fragment
     */
    public void selectTab(int index) {
        // Selecting the current tab again does nothing: no transaction and no visibility hint
        // change.
        if (index == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentTab >= 0) {
            // The outgoing fragment is told it is hidden before the transaction hides it.
            fragments[currentTab].setUserVisibleHint(false);
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            // A new fragment is marked not visible before it is added; the true hint comes only
            // after the commit.
            fragments[index].setUserVisibleHint(false);
            transaction.add(R.id.frame_index_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Applies the change synchronously, before currentTab and the hint are updated. Allowing
        // state loss means a switch after the state is saved does not throw, but that switch is
        // not kept in the saved state.
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
        // The highlight reads currentTab, so currentTab must be set first.
        refreshIndexView();
        fragments[index].setUserVisibleHint(true);
    }

    /**
     * 重新加载首页自身的数据: 首页除各Tab外没有自己的数据, 各Tab的数据由其Fragment加载
     */
    public void refreshIndexData() {
    }

    /**
     * 按当前选中的Tab刷新底部栏
     */
    public void refreshIndexView() {
        for (int i = 0; i < linearTabs.getChildCount(); i++) {
            TextView tab = (TextView) linearTabs.getChildAt(i);
            tab.setSelected(i == currentTab);
            // The selected tab takes the colour from resources; the others are dark gray.
            tab.setTextColor(i == currentTab ? getResources().getColor(R.color.color_goods_detail_name_lab)
                    : Color.DKGRAY);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean intercept;
        // The current tab's fragment gets the key first through its static handler; a true result
        // consumes the event.
        switch (currentTab) {
            case 0:
                intercept = IndexHomeFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                intercept = IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
                break;
            case 2:
                intercept = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                intercept = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 5:
                intercept = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            // Tab 4 (favorites) and the no-tab state -1 have no handler, so the key goes straight
            // to the default handling.
            default:
                intercept = false;
        }
        // The activity's own key handling runs only when no tab handler consumed the key.
        return intercept || super.onKeyDown(keyCode, event);
    }
}
