/*
 * Drives a personal page: it inflates fragment_index_personal_new, binds its views with
 * ButterKnife, and wires click and scroll listeners. It also gives an IndexPersonalPresenter
 * access to the views through the IndexPersonalView getters. Visibility callbacks inherited from
 * BaseChildFragment drive the rest. loadData asks the presenter for data only once the views are
 * prepared and the fragment is visible, while onVisible and onInvisible pair page-start and
 * page-end statistics. Clicks are dispatched by view id, mostly to presenter jump methods with a
 * fixed integer code per row. The presenter must exist before initEvents runs, since that method
 * calls it.
 */
package com.galrivan.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.galrivan.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.galrivan.shoppingguide.page.personal.login.UserLoginActivity;
import com.galrivan.shoppingguide.page.personal.setting.UserSettingActivity;
import com.galrivan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrivan.shoppingguide.ui.widget.NotifyingScrollView;
import com.galrivan.shoppingguide.util.ScrollHeaderUtil;
import com.galrivan.shoppingguide.util.PageStatUtil;
import com.galrivan.shoppingguide.util.common.LogUtil;
import com.galrivan.shoppingguide.util.common.LoginUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Acts as its own click listener and as the view contract for the presenter, which receives this
 * fragment in its constructor.
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {

    /**
     * Created in initPresenter and used by initEvents, loadData, onVisible and onClick, none of
     * which checks it for null.
     */
    private IndexPersonalPresenter presenter;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;

    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;

    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;

    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;

    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;

    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;

    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;

    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;

    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;

    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;

    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;

    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;

    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;

    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;

    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;

    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;

    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;

    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;

    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;

    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;

    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;

    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;

    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;

    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;

    /**
     * Forwards the new and previous vertical offsets to ScrollHeaderUtil along with the title bar
     * container; the horizontal offsets l and oldl are ignored. This must run after binding,
     * because scrollPersonal is null before then.
     */
    private void initScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                ScrollHeaderUtil.updateTitleBar(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    /**
     * 检查登录
     */
    private boolean loginChecked = false;
    /**
     * Opens the login screen at most once per fragment instance, because loginChecked becomes true
     * whether or not the user is logged in. Example: the first visible check finds no login and
     * starts UserLoginActivity. Later onVisible calls then skip the check, even if the user left
     * the login screen without logging in.
     */
    private void checkLogin() {
        if (!loginChecked) {
            if (!LoginUtil.isLogin(getContext())) {
                //检查登录
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * 设置入口
     */
    private void openSetting() {
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Returns true for every key code except KEYCODE_BACK; the event argument is never read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Stores tag under the arguments key "tag". The framework keeps the arguments bundle when it
     * re-creates the fragment, which a constructor parameter would not survive.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isShowEnabled) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void initPresenter() {
        presenter = new IndexPersonalPresenterImpl(this);
    }

    /**
     * Loads only when both flags are true. isPrepared is set near the end of initEvents and
     * isFragmentVisible comes from the base class, so a call made before the views exist or while
     * the page is hidden does nothing. A failure inside the presenter is logged and swallowed, and
     * the page keeps whatever it showed before.
     */
    @Override
    protected void loadData() {
        if (isFragmentVisible && isPrepared) {
            try {
                presenter.loadPersonalData();
                isFragmentVisible = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    /**
     * Does its work only when isShowEnabled is set. The steps run in this order: notify the
     * presenter, start both statistics pages, check login, then record a page view. Both
     * page-start calls have already fired by the time checkLogin may launch the login activity.
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        if (isShowEnabled) {
            presenter.onFragmentVisible();

            LogUtil.debug("IndexPersonalFragment-onVisible->");

            //百度统计开始
            StatService.onPageStart(getActivity(), "\u6211\u7684\u9875\u9762");
            // StatAgent is keyed by the class's simple name plus the page label, while onInvisible
            // ends it with the argument-free onPageEnd.
            StatAgent.onPageStart(getClass().getSimpleName() + "_\u6211\u7684\u9875\u9762");

            //检查登录
            checkLogin();

            PageStatUtil.recordPageView(getContext(), "\u6211\u7684");
        }

    }

    /**
     * Uses the same isShowEnabled gate as onVisible, so the page-start calls made there get their
     * matching end calls here. Errors from either statistics call are caught and logged at debug
     * level instead of escaping the visibility callback.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isShowEnabled) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            try {
                //百度统计结束
                StatService.onPageEnd(getActivity(), "\u6211\u7684\u9875\u9762");

                StatAgent.onPageEnd();

            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    /**
     * Lets the base class build the root view, then binds the annotated fields to it through
     * IndexPersonalFragment$$ViewBinder. Any code that reads those fields must run after this
     * bind.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Registers this fragment as click listener for the twelve rows that onClick handles. It then
     * lets the presenter set up the views, attaches the scroll listener and marks the fragment
     * prepared. It needs both the bound views and the presenter, so ButterKnife.bind and
     * initPresenter must already have run.
     */
    @Override
    protected void initEvents() {
        linear_personal_to_setting.setOnClickListener(this);
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        presenter.initView();
        initScrollListener();
        // Setting isPrepared before loadData is what lets this call pass the guard. If the
        // fragment is already visible, the data loads now; otherwise loadData returns without
        // doing anything.
        isPrepared = true;
        loadData();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    /**
     * After unbind every bound field is null, so the presenter must not use views it got from the
     * getters once the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The getters expose a subset of the bound views to the presenter. Each returns its field as
     * is, so the result is null before onCreateView binds and after onDestroyView.
     */
    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getUpdateOldView() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }


    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }


    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getSaveMoneyBaseView() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getShareView() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProView() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionLayoutProView() {
        return linearVersionNamePro;
    }

    /**
     * The setting row is handled here by opening the settings screen. Every other row goes to the
     * presenter: either a jump with a fixed integer code per row (20005 to 20010 for personal
     * pages, 30001 and 30002 for trade pages) or a dedicated share or update handler. Ids not
     * listed fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openSetting();
                break;
            case R.id.linear_personal_favorite:
                presenter.jumpToPersonalPage(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.jumpToPersonalPage(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.jumpToPersonalPage(20007);
                break;
            case R.id.linear_personal_service:
                presenter.jumpToPersonalPage(20008);
                break;
            case R.id.linear_personal_help:
                presenter.jumpToPersonalPage(20010);
                break;
            case R.id.linear_personal_share:
                presenter.onShareClick();
                break;
            case R.id.linear_personal_update_old:
                presenter.onUpdateOldClick();
                break;
            case R.id.linear_personal_update_pro:
                presenter.onUpdateProClick();
                break;
            case R.id.linear_personal_about_us:
                presenter.jumpToPersonalPage(20009);
                break;
            case R.id.linear_to_my_order:
                presenter.jumpToTradePage(30002);
                break;
            case R.id.linear_to_my_car:
                presenter.jumpToTradePage(30001);
                break;
            default:
                break;
        }
    }

    /**
     * Returns getActivity(), which is null while the fragment is not attached to an activity.
     */
    @Override
    public Activity getMyActivity() {
        return getActivity();
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusView() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatusTextView() {
        return tv_personal_app_update_download_status;
    }
}
