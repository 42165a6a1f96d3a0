package com.galrivan.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.TestUtil;
import com.galrivan.shoppingguide.net.ApiClient;
import com.galrivan.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.galrivan.shoppingguide.page.index.aindex.IndexActivity;
import com.galrivan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.galrivan.shoppingguide.page.personal.login.UserLoginActivity;
import com.galrivan.shoppingguide.page.personal.setting.UserSettingActivity;
import com.galrivan.shoppingguide.stub.ApiStubServer;
import com.galrivan.shoppingguide.stub.UserRoutes;
import com.galrivan.shoppingguide.util.common.LoginUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    private IndexActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        ApiStubServer.start();
    }

    private IndexPersonalFragment openTab(boolean signedIn) {
        if (signedIn) {
            LoginUtil.login(RuntimeEnvironment.getApplication(), "u1", "小花");
        }
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(5);
        return (IndexPersonalFragment) activity.getSupportFragmentManager().getFragments().get(1);
    }

    /** Taps the entry and returns the screen it started. */
    private Intent tap(IndexPersonalFragment tab, int id) {
        tab.getView().findViewById(id).performClick();
        TestUtil.waitFor(() -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signedInShowsNameAndSaving() {
        IndexPersonalFragment tab = openTab(true);
        TestUtil.waitFor(() -> tab.getSaveMoneyValueView().isShown()
                && tab.getSaveMoneyValueView().getText().toString().equals("¥128.50"));
        assertEquals("小花", tab.getUserNameView().getText().toString());
        assertEquals(View.GONE, tab.getLoginRegisterView().getVisibility());
        assertEquals("V1.0.0", tab.getVersionNameProView().getText().toString());
    }

    @Test
    public void signedOutOffersSignIn() {
        IndexPersonalFragment tab = openTab(false);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tab.getLoginRegisterView().isShown() && !tab.getSaveMoneyBaseView().isShown());
        assertEquals(UserLoginActivity.class.getName(), tap(tab, R.id.tv_personal_login_register).getComponent().getClassName());
        assertEquals(UserLoginActivity.class.getName(), tap(tab, R.id.linear_to_my_car).getComponent().getClassName());
    }

    @Test
    public void entriesOpenTheirPages() {
        IndexPersonalFragment tab = openTab(true);
        shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseGoodsActivity.class.getName(), tap(tab, R.id.linear_personal_foot).getComponent().getClassName());
        assertEquals(UserSettingActivity.class.getName(), tap(tab, R.id.linear_personal_to_setting).getComponent().getClassName());
        int[] ids = {R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us,
                R.id.linear_personal_help, R.id.linear_to_my_car, R.id.linear_to_my_order};
        String[] pages = {"web/suggestion", "web/service", "web/about", "web/help", "trade/cart?uid=u1", "trade/orders?uid=u1"};
        for (int i = 0; i < ids.length; i++) {
            Intent page = tap(tab, ids[i]);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(ApiClient.BASE_URL + pages[i], page.getDataString());
        }
        Intent share = tap(tab, R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        tab.getView().findViewById(R.id.linear_personal_favorite).performClick();
        Fragment shown = activity.getSupportFragmentManager().getFragments().get(2);
        assertTrue(shown instanceof IndexCollectFragment && shown.getUserVisibleHint() && !tab.getUserVisibleHint());
    }

    @Test
    public void updateDownloadsOnlyANewerVersion() {
        IndexPersonalFragment tab = openTab(false);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        tab.getUpdateProView().performClick();
        TestUtil.waitFor(() -> tab.getDownloadStatusView().isShown());
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("新版本V1.1.0", tab.getVersionNameNotificationProView().getText().toString());
        try {
            UserRoutes.versionName = "1.0.0";
            tab.getUpdateOldView().performClick();
            TestUtil.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, shadowOf(downloads).getRequestCount());
        } finally {
            UserRoutes.versionName = "1.1.0";
        }
    }
}
