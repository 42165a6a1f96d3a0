/*
 * Shows the search page with hot words, categories, history and related-word suggestions: it binds
 * the views, exposes each through a DtkSearchView getter to a DtkSearchPresenterImpl, and leaves
 * filling those views and handling their clicks to that presenter. Data and history load once, the
 * first time the page is both visible and has its view; every onResume also calls
 * presenter.resume. initPresenter must have run before initView and onResume, since both reach the
 * presenter without a null check; all getters return null after onDestroyView.
 */
package com.galrivan.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrivan.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.galrivan.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.galrivan.shoppingguide.ui.fragment.base.BaseFragment;
import com.galrivan.shoppingguide.ui.widget.CleanableEditText;
import com.galrivan.shoppingguide.util.util.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
    com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {
  private static String TAG = DtkSearchFragment.class.getSimpleName();
  @Bind(R.id.linear_left_back) LinearLayout linear_left_back;
  @Bind(R.id.linear_search_keyword_bac) LinearLayout linearSearchEditBac;
  @Bind(R.id.edt_search_keyword) CleanableEditText edtSearchKeyword; //搜索关键字显示
  @Bind(R.id.linear_search_keyword_tv_bac) LinearLayout linearSearchTvBac;
  @Bind(R.id.tv_search_keyword) TextView tvSearchKeyword;
  @Bind(R.id.linear_right_icon_search) LinearLayout linearRightIconSearch; //右侧的搜索按钮
  @Bind(R.id.layout_search_word_relative) RelativeLayout layout_search_word_relative; //相关内容布局
  @Bind(R.id.list_relative_search_word) ListView list_relative_search_word;
  @Bind(R.id.search_history_scrollview) ScrollView searchHistoryScrollview;
  @Bind(R.id.linear_hot_list) LinearLayout linearHotList; //热搜
  @Bind(R.id.tv_search_hot) TextView tvSearchHot;
  @Bind(R.id.flowlayout_search_hot) TagFlowLayout flowlayoutSearchHot;
  @Bind(R.id.linear_category_list) LinearLayout linearCategoryList; //搜索分类
  @Bind(R.id.tv_search_category) TextView tvSearchCategory;
  @Bind(R.id.flowlayout_search_category) TagFlowLayout flowlayoutSearchCategory;
  @Bind(R.id.linear_history_list) LinearLayout linearHistoryList; //搜索历史
  @Bind(R.id.tv_search_history) TextView tvSearchHistory;
  @Bind(R.id.flowlayout_search_history) TagFlowLayout flowlayoutSearchHistory;
  @Bind(R.id.linear_clear_history) LinearLayout linearClearHistory; //清除历史搜索记录

  public static DtkSearchFragment newInstance(String cat_tag) {
    Bundle args = new Bundle();
    args.putString("category_tag", cat_tag);
    DtkSearchFragment fragment = new DtkSearchFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Never reset in this class, so loadData and initHistory run at most once per fragment instance,
   * however often lazyLoad is called.
   */
  private boolean dataLoaded = false;
  private DtkSearchPresenter presenter;

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onResume() {
    super.onResume();
    // Called on every resume with no loaded check, so it may run before lazyLoad has loaded
    // anything.
    presenter.resume();
  }

  @Override protected void onPageEnd() {
    super.onPageEnd();
    // The stat page end is sent only when the base class recorded a start, keeping start and end
    // calls paired.
    if (statStarted) {
      StatAgent.onPageEnd();
    }
  }

  @Override protected void lazyLoad() {
    // Example: visible but with no view yet skips; once both hold, the first call loads and sets
    // dataLoaded, and any later call returns at once.
    if (isVisibleToUser && isViewCreated && !dataLoaded) {
      //加载
      presenter.loadData();
      //初始化搜索历史
      presenter.initHistory();
      // Set after both calls, so an exception thrown by either leaves it false and the next
      // lazyLoad tries again.
      dataLoaded = true;
    }
  }

  @Override protected void initView() {
    linear_left_back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (edtSearchKeyword != null) {
          KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
        }
        // Hides the keyboard through the still-bound edit field before the activity closes.
        activity.finish();
      }
    });
    // Set before lazyLoad so its view check passes when the page is already visible.
    isViewCreated = true;
    lazyLoad();
  }

  @Override public void initPresenter() {
    presenter = new DtkSearchPresenterImpl(this);
  }

  /**
   * Returns "" once the views are unbound; otherwise the trimmed text, so " tea " gives "tea".
   */
  public String getSearchKeyword() {
    String input = "";
    if (edtSearchKeyword != null) {
      input += edtSearchKeyword.getText().toString();
      input = input.trim();
    }
    return input;
  }

  @Override public Activity getHostActivity() {
    return activity;
  }

  /**
   * Hands the presenter the host activity's launch Intent, which needs an attached activity.
   */
  @Override public Intent getIntent() {
    return activity.getIntent();
  }

  @Override public CleanableEditText getSearchEditText() {
    return edtSearchKeyword;
  }

  @Override public LinearLayout getSearchBackLayout() {
    return linearSearchTvBac;
  }

  @Override public TextView getKeywordTextView() {
    return tvSearchKeyword;
  }

  @Override public LinearLayout getRightIconLayout() {
    return linearRightIconSearch;
  }

  /**
   * These getters give the presenter the bound views; each returns null after onDestroyView.
   */
  @Override public LinearLayout getHotListLayout() {
    return linearHotList;
  }

  @Override public LinearLayout getCategoryListLayout() {
    return linearCategoryList;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    //绑定view
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onItemClick(int position) {
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public LinearLayout getHistoryListLayout() {
    return linearHistoryList;
  }

  @Override public TagFlowLayout getHotFlowLayout() {
    return flowlayoutSearchHot;
  }

  @Override public TagFlowLayout getCategoryFlowLayout() {
    return flowlayoutSearchCategory;
  }

  @Override public TagFlowLayout getHistoryFlowLayout() {
    return flowlayoutSearchHistory;
  }

  @Override public LinearLayout getClearHistoryLayout() {
    return linearClearHistory;
  }

  @Override public RelativeLayout getSearchWordLayout() {
    return layout_search_word_relative;
  }

  @Override public ListView getSearchWordListView() {
    return list_relative_search_word;
  }

  @Override public void onPageStart() {
    super.onPageStart();
    // Reports the page under the simple class name held in TAG.
    StatAgent.onPageStart(TAG);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void inflateContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
  }

  public void performSearch(String keyword) {
    // Null or empty keywords leave the page and presenter untouched.
    if ((keyword != null) && !keyword.equals("") && keyword.length() > 0) {
      // The keyword becomes both name and description of a search item with act 1, is shown in the
      // edit field and text view with the cursor after its last character, and is then passed to
      // presenter.search.
      Goods_Search_Hot_New shn = new Goods_Search_Hot_New();
      shn.setAct(1);
      shn.setName(keyword);
      shn.setDescribe(keyword);
      //设置到页面上
      edtSearchKeyword.setText(keyword);
      tvSearchKeyword.setText(keyword);
      edtSearchKeyword.setSelection(keyword.length());
      //搜索关键字
      presenter.search(shn);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears every bound field, so the null checks on edtSearchKeyword above take effect from here
    // on.
    ButterKnife.unbind(this);
  }

  @Override public void onRefresh() {
  }

  @Override public void onDetach() {
    super.onDetach();
  }
}
