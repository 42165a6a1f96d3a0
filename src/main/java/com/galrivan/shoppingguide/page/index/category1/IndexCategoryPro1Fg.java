/*
 * Shows a two-level category screen: a vertical tab strip of top-level categories kept in step
 * with a vertical pager of pages, plus a search box that opens the search activity. createView
 * inflates the layout, grabs the tab layout, pager and activity, marks the fragment prepared and
 * calls loadDataIfReady. Once the fragment is visible and prepared, that refreshes the search hint
 * and, while the pager has no adapter, calls loadCategories. loadCategories fetches the category
 * tree off the main thread and turns each top-level entry into one tab and one page of items. A
 * failed or empty reply shows an error view whose button runs the load again.
 */
package com.galrivan.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.net.ApiClient;
import com.galrivan.shoppingguide.net.ApiParamUtil;
import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrivan.shoppingguide.page.index.category.util.SizeUtil;
import com.galrivan.shoppingguide.page.index.category.util.StringUtil;
import com.galrivan.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.galrivan.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.galrivan.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.galrivan.shoppingguide.page.index.category1.adapter.CategoryLevel1Adapter;
import com.galrivan.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.galrivan.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.galrivan.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.galrivan.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.galrivan.shoppingguide.page.index.category1.widget.verticaltablayout.CheckableTabView;
import com.galrivan.shoppingguide.page.index.home.presenter.HomeDataHolder;
import com.galrivan.shoppingguide.page.search.GoodsSearchProActivity;
import com.galrivan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrivan.shoppingguide.util.common.DensityUtil;
import com.galrivan.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：首页分类页面
 */

public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {


    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;

    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Set by refreshSearchHint and handed to the search activity on click; the click handler may
     * replace it with a default keyword.
     */
    Goods_Search_Hot_New searchKeyword;

    /**
     * Each instance keeps its own four; setTabs and setAdapterData read them, so createView and
     * loadCategories must have run before either is called.
     */
    VerticalTabLayout tabLayout;

    /**
     * Whether this pager has an adapter doubles as the "categories already requested" flag checked
     * in loadDataIfReady.
     */
    VerticalViewPager viewPager;

    /**
     * Captured in createView and used for the fragment manager, colours, the tab adapter and
     * starting the search activity.
     */
    FragmentActivity activity;
    /**
     * Replaced on every loadCategories call; setAdapterData sends data to whichever adapter this
     * field holds when the reply arrives.
     */
    CategoryLevel2FgAdapter adapter;
    /**
     * Fragment 创建实例
     */
    public static IndexCategoryPro1Fg newInstance() {
        // The argument bundle is empty; the fragment reads no arguments.
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新搜索框内容
     */
    private void refreshSearchHint() {
        // tvSearch is null before binding and after onDestroyView, so the hint is only set while
        // the view exists.
        if (tvSearch != null) {
            //热搜词
            List<Goods_Search_Hot_New> hotList = HomeDataHolder.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotList.size());
            // Starts from an empty keyword, and the loop keeps the last entry whose assign is 1.
            // For assign values [0, 1, 1] the third entry wins; with no match the empty keyword's
            // name is used.
            searchKeyword = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New e : hotList) {
                if (e.getAssign() == 1) {
                    searchKeyword = e;
                }
            }
            String name = searchKeyword.getName();
            // An empty or null name falls back to the default "搜索" label.
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }

    }

    /**
     * Tab taps move the pager and pager swipes select the tab. Both use the same index, which
     * works because loadCategories builds tabs and pages in the same order.
     */
    private void setupTabPagerListeners() {
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabView tabView, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabView tabView, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });


    }


    /**
     * Shows the spinner and makes the content INVISIBLE, so it keeps its layout space. Installing
     * a fresh empty adapter first means the pager has an adapter as soon as a request starts,
     * which stops loadDataIfReady from starting a second one.
     */
    private void loadCategories() {
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        List<CategoryLevel2Base> categoryLevel2Bases = new ArrayList<>();
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryLevel2Bases);
        viewPager.setAdapter(adapter);
        // Pages are separated by an 80dp gap painted white.
        viewPager.setPageMargin(DensityUtil.dip2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        // Hides an error view left from an earlier failure, so a reload shows only the spinner.
        linearErrorReload.setVisibility(View.GONE);
        // Both parameter values are passed through ApiParamUtil.encode before buildParams adds the
        // request-wide parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("home/agg-class"));
        params.put("type", ApiParamUtil.encode("0"));

        // The request runs on the io scheduler, and both callbacks run on the main thread so they
        // can touch views.
        ApiClient.getService(ApiClient.BASE_URL).getCategoryPro(
                ApiParamUtil.buildParams(params, getActivity())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro response) {
                        if (linearLoading == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        // A null reply takes the same error path as a network failure.
                        if (response != null) {
                            LogUtil.debug("IndexCategoryProFragment--call---->" + response.getStatus());

                            List<ResponseCategoryPro.DataBean> responseData = response.getData();

                            List<CategoryLevel1> categoryLevel1s = new ArrayList<>();
                            List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();
                            // Each top-level entry at index position yields exactly one
                            // CategoryLevel1 tab and one CategoryLevel2Base page, so tab i and
                            // page i always describe the same category.
                            for (int position = 0; position < responseData.size(); position++) {

                                ResponseCategoryPro.DataBean dataBean = responseData.get(position);
                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(dataBean.getCid());
                                categoryLevel1.setTitle(dataBean.getName());
                                categoryLevel1s.add(categoryLevel1);
                                //分类标题
                                String title = dataBean.getName();
                                CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();

                                List<CategoryLevel2> categoryLevel2s = new ArrayList<>();
                                // The title item, and the id and name on the page, are only set
                                // when the category name is non-empty; otherwise the page has only
                                // banner and sub-class items.
                                if (!StringUtil.isEmpty(title)) {
                                    categoryLevel2Base.setC_id(dataBean.getCid());
                                    categoryLevel2Base.setC_name(title);

                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    // parentPosition records which top-level index the item
                                    // belongs to.
                                    categoryLevel2.setParentPosition(position);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    //标题项
                                    categoryLevel2.setItem_type(4);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2s.add(categoryLevel2);
                                }


                                // The banner item reuses the parent's name and jump fields, adding
                                // only the picture.
                                String banner = dataBean.getBanner();
                                if (!StringUtil.isEmpty(banner)) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(position);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    //横幅项
                                    categoryLevel2.setItem_type(2);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setPic(banner);
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2s.add(categoryLevel2);
                                }


                                // Sub-class items carry their own name, icon and jump but the
                                // parent's id. For example, a category "A" with a banner and three
                                // sub-classes gives a page of five items: title, banner, then the
                                // three sub-classes in order.
                                for (ResponseCategoryPro.DataBean.SubClassBean subClassBean : dataBean.getSub_class()) {

                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(position);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    //子分类项
                                    categoryLevel2.setItem_type(1);
                                    categoryLevel2.setTitle(subClassBean.getName());
                                    categoryLevel2.setPic(subClassBean.getIcon());
                                    categoryLevel2.setJump_type(subClassBean.getJump_type());
                                    categoryLevel2.setJump_value(subClassBean.getJump_value());
                                    categoryLevel2s.add(categoryLevel2);
                                }

                                categoryLevel2Base.setCategoryLevel2(categoryLevel2s);
                                categoryLevel2BaseList.add(categoryLevel2Base);

                            }
                            // The content is made visible before the tabs and pages are filled in.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            setTabs(categoryLevel1s);
                            setAdapterData(categoryLevel2BaseList);
                        } else {
                            showErrorView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // No view null check is needed here because showErrorView does its own.
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 显示异常视图
     */
    private void showErrorView() {
        // linearErrorReload is null after onDestroyView, so a late failure after the view is gone
        // changes nothing.
        if (linearErrorReload != null) {
            //隐藏loading 图
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            //重新加载,点击事件
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });

        }
    }


    /**
     * Builds a new tab adapter on each call, with every tab 45dp high.
     */
    public void setTabs(List<CategoryLevel1> list) {
        tabLayout.setTabHeight(SizeUtil.dp2px(45.0F));
        CategoryLevel1Adapter categoryAdapter = new CategoryLevel1Adapter(activity, list);
        tabLayout.setTabAdapter(categoryAdapter);
    }




    /**
     * Returns true for every key except BACK; event is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {


        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * A call made before loadCategories has created an adapter is silently dropped.
     */
    public void setAdapterData(List<CategoryLevel2Base> categoryLevel2s) {
        if (adapter != null) {
            adapter.setData(categoryLevel2s);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Nothing happens when the page becomes invisible, so the loaded categories and any request
     * still running are kept.
     */
    @Override
    public void onInvisible() {

    }

    /**
     * userVisible and isPrepared come from the base class. Both must be true, so a call from
     * createView while the page is hidden does nothing. The search hint is refreshed on every
     * pass, but categories are only requested while the pager has no adapter.
     */
    @Override
    protected void loadDataIfReady() {
        if (userVisible && isPrepared) {
            //设置搜索关键字
            refreshSearchHint();
            try {
                //防止多次 重复加载
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * Reports the page start to both statistics services under the "超级分类" label; the second one
     * gets the class name as a prefix.
     */
    @Override
    protected void onPageStarted() {
        super.onPageStarted();
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatAgent.onPageStart(this.getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onPageEnded() {
        super.onPageEnded();
        // The end is only reported if a start was recorded. The try absorbs failures such as
        // getActivity() returning null after the fragment is detached.
        if (pageStarted) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defers entirely to the base class.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 绑定监听事件
     */
    @Override
    protected void bindListeners() {
        //搜索点击事件
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches store the keyword under "intent_search_data_from" for the search
                // activity.
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                // A missing or empty hot keyword is replaced by a default "搜索" keyword with type 0
                // and assign 1. It is stored in the field, so later taps reuse it.
                if (searchKeyword == null || searchKeyword.getName() == null || searchKeyword.getName().equals("")) {
                    //无热搜词时使用默认搜索词
                    searchKeyword = new Goods_Search_Hot_New();
                    searchKeyword.setDescribe("搜索");
                    searchKeyword.setName("搜索");
                    searchKeyword.setType(0);
                    searchKeyword.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", searchKeyword);
                } else {
                    bundle.putSerializable("intent_search_data_from", searchKeyword);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + searchKeyword.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + searchKeyword.getName());
                activity.startActivity(intent);
            }
        });


        //标签与页面联动
        setupTabPagerListeners();
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without being attached. The tab layout and pager are looked up by
        // hand rather than bound.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);

        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        //获取activity
        activity = getActivity();
        // isPrepared has to be true before the call below, or loadDataIfReady does nothing.
        isPrepared = true;
        loadDataIfReady();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the eight bound fields; tabLayout, viewPager, activity and adapter keep
        // their references.
        super.onDestroyView();
        //解绑
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always reloads and swaps in a new adapter, unlike loadDataIfReady,
        // which loads only once.
        loadCategories();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        // Only the base behaviour runs; the page end is reported through onPageEnded.
        super.onPause();
    }
}
