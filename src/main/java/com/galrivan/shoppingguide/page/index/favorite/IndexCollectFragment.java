/*
 * Drives a goods-list screen with collect management, selection and delete controls, plus loading,
 * error-reload and not-logged-in panels. The fragment exposes each bound view through the
 * CollectView getters and hands itself to CollectPresenterImpl, so the presenter works those views
 * while the fragment reacts to lifecycle and refresh events. ButterKnife fills the views in
 * onCreateView and clears them in onDestroyView. Data is requested through presenter.loadData: one
 * code during setup, another on each visible pass or pull-to-refresh. The first visible pass also
 * opens the login screen when the user is not logged in.
 */
package com.galrivan.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.page.favorite.CollectView;
import com.galrivan.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.galrivan.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.galrivan.shoppingguide.page.personal.login.UserLoginActivity;
import com.galrivan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrivan.shoppingguide.util.common.LogUtil;
import com.galrivan.shoppingguide.util.common.LoginUtil;
import com.galrivan.shoppingguide.util.PageStatUtil;
import common.helper.CollectViewHelper;

public class IndexCollectFragment
        extends BaseChildFragment
        implements
        View.OnClickListener,
        OnRefreshListener,
        CollectView {

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Starts as a placeholder and is replaced in initData. onVisible reports whatever value it
     * holds at that moment to PageStatUtil.
     */
    private String title = "Title";
    /**
     * Null until initPresenter runs. onRefresh, onVisible and initData all dereference it, so
     * calling any of them earlier throws NullPointerException.
     */
    private CollectPresenter presenter;
    /**
     * Set true on the first checkLogin call whether or not the user is logged in, and nothing here
     * resets it. As a result, checkLogin acts at most once per fragment instance.
     */
    private boolean loginChecked = false;
    /**
     * Replaced by a new CollectViewHelper each time inflateContentView runs.
     */
    protected CollectViewHelper adapter;

    /**
     * Stores the title in the arguments Bundle under the key "tag". Android keeps a fragment's
     * arguments when it re-creates the fragment.
     */
    public static IndexCollectFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These getters return the bound fields as they stand. Each returns null outside the span
     * between onCreateView and onDestroyView.
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    /*判断是否登录
     */
    private void checkLogin() {
        // Example: for a logged-out user on the first visible pass, UserLoginActivity is started
        // and loginChecked becomes true. Coming back to this page later does not reopen the login
        // screen, even if the login was abandoned.
        if (!loginChecked) {
            if (!LoginUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with 70001, the same code onVisible uses and a different one
        // from the 70002 that initData sends.
        presenter.loadData(70001);
    }

    @Override
    protected void loadIfReady() {
        if (canLoad && isPrepared) {
            try {
                canLoad = true;
            } catch (Exception e) {
                LogUtil.error(
                        "IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // isInitialized is inherited and guards against touching the presenter before setup. When
        // it is set, each visible pass reloads, runs the one-time login check and records a page
        // view under title.
        if (isInitialized) {
            presenter.loadData(70001);
            LogUtil.debug(
                    "IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatUtil.recordPageView(getContext(), title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
            LogUtil.debug(
                    "IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitialized) {
        }
        LogUtil.debug(
                "IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug(
                "IndexPersonalFragment-onPause->");
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false and kept in the inherited contentView
        // field. A fresh adapter is created alongside each inflation.
        contentView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        adapter = new CollectViewHelper();
    }

    @Override
    protected void initData() {
        // isPrepared must be set before the loadIfReady call at the end, which tests it. The
        // following two calls need the ButterKnife fields to be bound already.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // init runs before the first loadData, so its setup is in place for the initial request
        // sent with 70002.
        presenter.init();
        presenter.loadData(
                70002
        );
        loadIfReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view, and ButterKnife.bind then fills the @Bind
        // fields from it through the view binder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and sets every bound field to null. A presenter callback
        // that arrives later therefore gets null views from the getters.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void initPresenter() {
        // Passing this gives the presenter the CollectView getters and getHostActivity. Every
        // other presenter call in this class depends on this method having run first.
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so the presenter gets null
        // at those times.
        return getActivity();
    }

}
