/*
 * Shows the all-search page: it binds the search bar views and hands them to an AllSearchPresenter
 * through the AllSearchView getters, then loads data once the page is both visible and has its
 * view. Each time the page starts, and on resumes while it stays started, it compares the
 * clipboard text with the last saved search and offers a dialog to search new, non-empty text. The
 * presenter must exist before initView runs, since lazyLoad calls it directly; the bound views are
 * null again after onDestroyView.
 */
package com.galrivan.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.cache.prefs.SearchHistoryStore;
import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrivan.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.galrivan.shoppingguide.page.search.presenter.SearchPresenter;
import com.galrivan.shoppingguide.ui.fragment.base.BaseFragment;
import com.galrivan.shoppingguide.ui.widget.CleanableEditText;
import com.galrivan.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.galrivan.shoppingguide.util.util.ClipboardUtil;
import com.galrivan.shoppingguide.util.util.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
    com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {
  private static String TAG = AllSearchFragment.class.getSimpleName();
  @Bind(R.id.linear_left_back) LinearLayout linear_left_back;
  @Bind(R.id.linear_search_keyword_bac) LinearLayout linearSearchEditBac;
  @Bind(R.id.edt_search_keyword) CleanableEditText edtSearchKeyword; //搜索关键字显示
  @Bind(R.id.linear_search_keyword_tv_bac) LinearLayout linearSearchTvBac;
  @Bind(R.id.tv_search_keyword) TextView tvSearchKeyword;
  @Bind(R.id.linear_right_icon_search_all) LinearLayout linearRightIconSearchAll;

  /**
   * True only between onPageStart and onPageEnd, so onResume re-checks the clipboard just while
   * the page is started.
   */
  private boolean resumed = false;

  //剪切板读取处理
  private void promptClipboardSearch() {
    // Example: last saved "shoes" with clipboard "shoes" shows nothing; clipboard "bag" shows the
    // dialog and saves "bag", so the next resume with "bag" still copied stays silent.
    String lastSearch = SearchHistoryStore.getLastSearch();
    String clipTxt = ClipboardUtil.getClipboardText();
    if (!lastSearch.equals(clipTxt)) {
      // Null or empty clipboard text never prompts and is not saved.
      if (clipTxt != null && !clipTxt.equals("")) {
        //显示对话框
        showConfirmDialog(clipTxt);
        //保存剪切板的数据
        SearchHistoryStore.saveLastSearch(clipTxt);
      }
    }
  }

  /**
   * Stores the tag under "category_tag" in the arguments Bundle, which the framework keeps when it
   * recreates the fragment.
   */
  public static AllSearchFragment newInstance(String cat_tag) {
    Bundle args = new Bundle();
    args.putString("category_tag", cat_tag);
    AllSearchFragment fragment = new AllSearchFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Set in initPresenter; lazyLoad and performSearch use it without a null check.
   */
  private SearchPresenter presenter;

  private void showConfirmDialog(final String keyword) {
    // Does nothing when no host activity is attached, since the dialog builder needs it.
    if (activity != null) {
      String strConten = keyword + "";
      SpannableString ss = new SpannableString(strConten);
      ss.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6,
          strConten.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      ConfirmDialog.Builder confirmdialogbuilder = new ConfirmDialog.Builder(activity);
      confirmdialogbuilder.setMessage(ss);
      // Confirming builds the same search item as performSearch, with the clipboard text as both
      // name and description, but passes it to presenter.search rather than saveSearch.
      confirmdialogbuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          Goods_Search_Hot_New shn = new Goods_Search_Hot_New();
          shn.setAct(1);
          shn.setName(keyword);
          shn.setDescribe(keyword);
          //搜索关键字
          if (presenter != null) {
            presenter.search(shn);
          }
        }
      });
      confirmdialogbuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      confirmdialogbuilder.create().show();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onResume() {
    super.onResume();
    if (resumed) {
      promptClipboardSearch();
    }
  }

  @Override protected void onPageEnd() {
    super.onPageEnd();
    if (statStarted) {
      StatAgent.onPageEnd();
    }
    resumed = false;
  }

  /**
   * There is no loaded flag here, so every call with both conditions true reloads.
   */
  @Override protected void lazyLoad() {
    if (isVisibleToUser && isViewCreated) {
      presenter.loadData();
    }
  }

  @Override protected void initView() {
    linear_left_back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (edtSearchKeyword != null) {
          KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
        }
        // The keyboard is hidden first, through the edit field while it is still bound, then the
        // host activity is closed.
        activity.finish();
      }
    });
    // Marked before lazyLoad so the check inside it can pass if the page is already visible.
    isViewCreated = true;
    lazyLoad();
  }

  @Override public void initPresenter() {
    presenter = new AllSearchPresenter(this);
  }

  /**
   * Returns "" when the views are unbound; otherwise the trimmed field text, so "  red dress "
   * gives "red dress".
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
    return linearRightIconSearchAll;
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

  @Override public void onPageStart() {
    super.onPageStart();
    // Checks the clipboard itself before setting resumed, so onResume only adds checks on later
    // resumes while the page is started.
    promptClipboardSearch();
    resumed = true;
    StatAgent.onPageStart(TAG);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void inflateContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
  }

  public void performSearch(String keyword) {
    // Null or empty keywords are ignored without touching the views.
    if ((keyword != null) && !keyword.equals("") && keyword.length() > 0) {
      // The item is filled like the clipboard dialog's, but here the keyword is first shown in
      // both the edit field and the text view, and the item goes to presenter.saveSearch.
      Goods_Search_Hot_New shn = new Goods_Search_Hot_New();
      shn.setAct(1);
      shn.setName(keyword);
      shn.setDescribe(keyword);
      //设置到页面上
      edtSearchKeyword.setText(keyword);
      tvSearchKeyword.setText(keyword);
      // Puts the cursor after the last character, for example position 5 for "shoes".
      edtSearchKeyword.setSelection(keyword.length());
      //搜索关键字
      presenter.saveSearch(shn);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Nulls all bound fields, so the getters return null and the null checks above take their
    // empty path from here on.
    ButterKnife.unbind(this);
  }

  @Override public void onRefresh() {
  }

  @Override public void onDetach() {
    super.onDetach();
  }
}
