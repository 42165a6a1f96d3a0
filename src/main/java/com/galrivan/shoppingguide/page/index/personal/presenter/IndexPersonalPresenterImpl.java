/*
 * Drives the personal page: shows the login state and the saved amount from user/info, routes each
 * entry to a tab, an activity or a browser page under BASE_URL, shares the app link, and checks
 * app/version for a newer build to download with DownloadManager. initView wires the login button
 * and a resume action that re-runs onFragmentVisible and loadPersonalData, so returning from the
 * login screen refreshes the page. Every request builds its parameters through params, and the
 * user/info reply and the download status line first check that the view is still bound.
 */
package com.galrivan.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.net.ApiClient;
import com.galrivan.shoppingguide.net.ApiParamUtil;
import com.galrivan.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.galrivan.shoppingguide.page.index.aindex.IndexActivity;
import com.galrivan.shoppingguide.page.index.personal.IndexPersonalView;
import com.galrivan.shoppingguide.page.index.personal.bean.ResponseVersion;
import com.galrivan.shoppingguide.page.personal.login.UserLoginActivity;
import com.galrivan.shoppingguide.page.personal.login.bean.ResponseUser;
import com.galrivan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.galrivan.shoppingguide.util.common.LogUtil;
import com.galrivan.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 个人中心页的 Presenter 实现：登录用户与已省金额（接口 user/info）、各入口的跳转、分享、
 * 检查更新（接口 app/version，有新版本时用系统 DownloadManager 下载）。
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    /** 20007 意见反馈、20008 联系客服、20009 关于我们、20010 帮助中心的网页 */
    private static final String[] WEB_PAGES = {"suggestion", "service", "about", "help"};

    private final IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        // Both version labels show the installed versionName with a V prefix, e.g. "V2.3.1"; if
        // the package lookup fails the label reads just "V".
        String version = "V" + versionName();
        view.getVersionNameOldView().setText(version);
        view.getVersionNameProView().setText(version);
        view.getLoginRegisterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
        // 从登录页等回到本页时刷新用户
        ((BaseChildFragment) view).setOnResumeAction(new Runnable() {
            @Override
            public void run() {
                // Visibility first, so the saved-amount row is shown or hidden before its value is
                // requested.
                onFragmentVisible();
                loadPersonalData();
            }
        });
    }

    @Override
    public void loadPersonalData() {
        Activity activity = view.getMyActivity();
        // A logged-out user gets no request; the saved-amount row stays hidden by
        // onFragmentVisible.
        if (!LoginUtil.isLogin(activity)) {
            return;
        }
        ApiClient.getService(ApiClient.BASE_URL).getUser(params("user/info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseUser>() {
                    @Override
                    public void call(ResponseUser response) {
                        if (view.getSaveMoneyValueView() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 丢弃迟到的答复
                        }
                        // The saving is shown with two decimals, e.g. 12.5 becomes ¥12.50.
                        view.getSaveMoneyValueView().setText(String.format("¥%.2f", response.getData().getSaving()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("IndexPersonalPresenterImpl-loadPersonalData-->" + e);
                    }
                });
    }

    /** 按登录状态显示用户名与头像，或显示登录/注册 */
    @Override
    public void onFragmentVisible() {
        Activity activity = view.getMyActivity();
        // Each widget is set for both states, so a logout after a login clears the name and image;
        // resource id 0 removes the logo.
        boolean login = LoginUtil.isLogin(activity);
        view.getLoginRegisterView().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getUserNameView().setText(login ? LoginUtil.getUserName(activity) : "");
        view.getUserLogoView().setImageResource(login ? R.drawable.ic_logo_placeholder : 0);
        view.getSaveMoneyBaseView().setVisibility(login ? View.VISIBLE : View.GONE);
    }

    @Override
    public void jumpToPersonalPage(int page) {
        Activity activity = view.getMyActivity();
        // 20005 switches the host, which must be an IndexActivity, to its tab at index 4; 20006
        // opens BrowseGoodsActivity; any other value indexes WEB_PAGES from 20007, e.g. 20009
        // opens web/about, so it must lie in 20007 to 20010.
        if (page == 20005) {
            ((IndexActivity) activity).selectTab(4);
        } else if (page == 20006) {
            activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
        } else {
            open("web/" + WEB_PAGES[page - 20007]);
        }
    }

    /** 购物车与订单是交易服务的网页，须先登录 */
    @Override
    public void jumpToTradePage(int page) {
        Activity activity = view.getMyActivity();
        // Without a login the login screen opens instead; the resume action refreshes this page on
        // return, but the trade page is not reopened.
        if (!LoginUtil.isLogin(activity)) {
            toLogin();
            return;
        }
        // Any page other than 30001 opens the orders page; the user id is appended as uid, e.g.
        // trade/cart?uid=42.
        open("trade/" + (page == 30001 ? "cart" : "orders") + "?uid=" + LoginUtil.getUserId(activity));
    }

    @Override
    public void onShareClick() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "购物指南：领券再买更省钱 " + ApiClient.BASE_URL);
        view.getMyActivity().startActivity(Intent.createChooser(send, "分享给好友"));
    }

    @Override
    public void onUpdateOldClick() {
        // The old and pro layouts each pass their own notification label, which receives the new
        // version text.
        checkUpdate(view.getVersionNameNotificationOldView());
    }

    @Override
    public void onUpdateProClick() {
        checkUpdate(view.getVersionNameNotificationProView());
    }

    /** 最新版本比本应用新时下载其安装包，否则提示已是最新版本 */
    private void checkUpdate(final TextView notification) {
        final Activity activity = view.getMyActivity();
        ApiClient.getService(ApiClient.BASE_URL).getVersion(params("app/version"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseVersion>() {
                    @Override
                    public void call(ResponseVersion response) {
                        ResponseVersion.DataBean latest = response.getData();
                        // Equal or older server versions only toast; nothing is downloaded.
                        if (!isNewer(latest.getName(), versionName())) {
                            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        notification.setText("新版本V" + latest.getName());
                        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        // The download is queued before the view check below, so it proceeds even
                        // if the page is gone; the file is fetched from BASE_URL + "apk/" + the
                        // returned name.
                        downloads.enqueue(new DownloadManager.Request(Uri.parse(ApiClient.BASE_URL + "apk/" + latest.getApk()))
                                .setTitle(activity.getString(R.string.app_name) + " V" + latest.getName()));
                        if (view.getDownloadStatusView() == null) {
                            return;     // 页面视图已销毁 (解绑后为 null), 不再显示下载状态
                        }
                        view.getDownloadStatusView().setVisibility(View.VISIBLE);
                        view.getDownloadStatusTextView().setText("正在下载新版本V" + latest.getName() + "…");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Toast.makeText(activity, "检查更新失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** 版本名逐段按数字比较 */
    private static boolean isNewer(String latest, String current) {
        // Dots separate segments; a missing trailing segment counts as 0 and each segment must
        // parse as an int. E.g. 1.2.10 against 1.2.9 gives true at the third segment, while 1.2
        // against 1.2.0 is equal and gives false.
        String[] l = latest.split("\\.");
        String[] c = current.split("\\.");
        for (int i = 0; i < Math.max(l.length, c.length); i++) {
            int a = i < l.length ? Integer.parseInt(l[i]) : 0;
            int b = i < c.length ? Integer.parseInt(c[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private String versionName() {
        Activity activity = view.getMyActivity();
        try {
            // Reads the installed package's versionName; an empty string comes back if the lookup
            // fails.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The route goes encoded under key r, then buildParams completes the map with the activity.
     */
    private Map<String, String> params(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode(route));
        return ApiParamUtil.buildParams(params, view.getMyActivity());
    }

    private void toLogin() {
        view.getMyActivity().startActivity(new Intent(view.getMyActivity(), UserLoginActivity.class));
    }

    /** 网页与交易页：接口地址下的网址，交给浏览器 */
    private void open(String path) {
        view.getMyActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiClient.BASE_URL + path)));
    }
}
