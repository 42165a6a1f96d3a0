/*
 * Loads the home page data and keeps the tab row and the category pager in step with it. loadData
 * requests the data on the io scheduler. onHomeLoaded then replaces the static category and
 * hot-word lists, refreshes the search hint and the floating ad, and rebuilds the tabs. It creates
 * the pager adapter once and only notifies it on later loads. initEvents links both directions:
 * the tab at index i moves the pager to page i+1, and a page change marks the matching tab through
 * selectTab and records the page's category id.
 */
package com.galrivan.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.cache.local.CurrentCategoryStore;
import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrivan.shoppingguide.model.db.Today_Classify;
import com.galrivan.shoppingguide.net.ApiClient;
import com.galrivan.shoppingguide.net.ApiParamUtil;
import com.galrivan.shoppingguide.page.index.home.HomeCategoryFragment;
import com.galrivan.shoppingguide.page.index.home.HomePickFragment;
import com.galrivan.shoppingguide.page.index.home.IndexHomeFragment;
import com.galrivan.shoppingguide.page.index.home.IndexHomeView;
import com.galrivan.shoppingguide.page.index.home.bean.ResponseHomeIndex;
import com.galrivan.shoppingguide.page.search.GoodsSearchProActivity;
import com.galrivan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页的 Presenter，并持有首页共享的分类与热搜列表。
 * 今日分类按页面顺序: 第 0 项是精选页 (cid "-1"), 之后每个分类一页; 分类 Tab i 对应第 i+1 页。
 */
public class HomeDataHolder {

    /**
     * Public and static, and replaced rather than edited on each load. It must hold at least the
     * pick entry at index 0: the tab loop takes subList(1, size), and selectTab reads the entry at
     * the current page.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    private FragmentPagerAdapter pagerAdapter;
    // 搜索框的热搜词 (assign 为 1 的那个), 没有时为 null
    private Goods_Search_Hot_New searchKeyword;
    /**
     * Set once the close button is pressed; after that, loads no longer change the floating view's
     * visibility.
     */
    private boolean floatClosed;

    public HomeDataHolder(IndexHomeView view) {
        this.view = view;
    }

    /**
     * 用已持有的热搜词填搜索框
     */
    public void initData() {
        showSearchKeyword();
    }

    /**
     * 请求首页数据: 今日分类、热搜词、浮窗广告; 还没有页面时失败则显示错误布局 (已有页面时留着页面)
     */
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("home/index"));
        ApiClient.getService(ApiClient.BASE_URL).getHomeIndex(ApiParamUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHomeIndex>() {
                    @Override
                    public void call(ResponseHomeIndex response) {
                        if (view.getErrorReloadLayout() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        onHomeLoaded(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getErrorReloadLayout() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        // When pages are already on screen, a failed refresh leaves them in place
                        // and shows no error.
                        if (pagerAdapter == null) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void onHomeLoaded(ResponseHomeIndex.DataBean data) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Replaced before the pager is created or notified, because getItem and getCount read this
        // list whenever the pager asks.
        todayClassifyList = data.getClassify();
        hotSearchList = data.getHot_words();
        showSearchKeyword();
        if (!floatClosed) {
            // Visible only when show is exactly 1; any other value hides the view.
            view.getDragFloatView().setVisibility(data.getFloat_ad().getShow() == 1 ? View.VISIBLE : View.GONE);
        }

        CustomTabLayout tabLayout = view.getTabLayout();
        tabLayout.removeAllTabs();
        for (Today_Classify classify : todayClassifyList.subList(1, todayClassifyList.size())) {
            // Added unselected, so building the row does not fire the tab listener and move the
            // pager. The row starts at list index 1 because page 0 has no tab.
            tabLayout.addTab(tabLayout.newTab().setText(classify.getName()), false);
        }
        // The adapter is made once; later loads only notify it, so getCount picks up the new list
        // size.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    if (position == 0) {
                        return HomePickFragment.newInstance("精选");
                    }
                    // Indexed by page, so page 3 uses the entry at index 3, whose tab sits at
                    // index 2. Its cid must be a numeric string for parseInt.
                    Today_Classify classify = todayClassifyList.get(position);
                    return HomeCategoryFragment.newInstance(classify.getName(), Integer.parseInt(classify.getCid()));
                }

                @Override
                public int getCount() {
                    return todayClassifyList.size();
                }
            };
            view.getViewPager().setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // 推送要求的分类页在页面建好后切换
        IndexHomeFragment.selectCurrentClassify();
        // Re-marks the tab for the current page, since the rebuilt tabs were all added unselected.
        selectTab(view.getViewPager().getCurrentItem());
    }

    private void showSearchKeyword() {
        // Cleared first so that a word list without an assigned entry falls back to the default
        // hint.
        searchKeyword = null;
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                // There is no break, so when several words have assign 1 the last one wins.
                searchKeyword = word;
            }
        }
        view.getSearchKeywordView().setText(searchKeyword != null && !TextUtils.isEmpty(searchKeyword.getName())
                ? searchKeyword.getName() : "搜索");
    }

    /**
     * 第 position 页对应的分类 Tab 显示为选中并记下其分类 id; 精选页 (0) 时没有分类 Tab 选中
     */
    private void selectTab(int position) {
        // Reads the entry at the page index, so page 0 stores the pick page's cid.
        CurrentCategoryStore.setCurrentCid(todayClassifyList.get(position).getCid());
        CustomTabLayout tabLayout = view.getTabLayout();
        tabLayout.setSelectedTabIndicatorColor(position == 0 ? Color.TRANSPARENT
                : view.getHostActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Page 0 compares against -1, so no tab is marked; page 2 marks tab 1.
            tabLayout.getTabAt(i).getCustomView().setSelected(i == position - 1);
        }
        // The range check means page 0, and any page past the last tab, selects no tab.
        if (position > 0 && position <= tabLayout.getTabCount()) {
            tabLayout.getTabAt(position - 1).select();
        }
    }

    /**
     * Tab 与页面联动; 错误布局的重新加载按钮
     */
    public void initEvents() {
        view.getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index 0 maps to page 1 because page 0, the pick page, has no tab.
                view.getViewPager().setCurrentItem(tab.getPosition() + 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab sends the pager to that tab's page again.
                onTabSelected(tab);
            }
        });
        view.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the tab here can fire the tab listener again, which asks for the page
                // that is already current.
                selectTab(position);
            }
        });
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * 浮窗广告: 占位图片, 关闭按钮隐藏浮窗; 是否显示由首页数据决定
     */
    public void initFloatView() {
        view.getFloatImageView().setImageResource(R.drawable.ic_float_ad_placeholder);
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatClosed = true;
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * 分类泡泡的网格: 按页面顺序列出名称, 网格位置即页码
     */
    public void setupClassifyGrid() {
        List<String> names = new ArrayList<>();
        // Includes the pick page entry, so grid position n is page n. The grid reflects the lists
        // from the latest load at the time this runs.
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getTodayDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, names));
    }

    /**
     * 打开搜索页, 带上搜索框的热搜词 (没有时为默认的"搜索")
     */
    public void toSearch() {
        Goods_Search_Hot_New keyword = searchKeyword;
        // Falls back to a keyword named 搜索 with assign 1 when the box has no hot word, matching
        // the hint that showSearchKeyword shows.
        if (keyword == null || TextUtils.isEmpty(keyword.getName())) {
            keyword = new Goods_Search_Hot_New();
            keyword.setDescribe("搜索");
            keyword.setName("搜索");
            keyword.setAssign(1);
        }
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", keyword);
        view.getHostActivity().startActivity(intent);
    }
}
