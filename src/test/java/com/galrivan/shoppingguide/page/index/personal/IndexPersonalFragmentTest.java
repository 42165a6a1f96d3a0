/*
 * Robolectric tests of the personal tab, opened as tab 5 of IndexActivity, either signed in as
 * user u1 through LoginUtil before the activity is built or signed out. The tap helper clicks an
 * entry and reduces whatever the activity started to one string, so each check compares against a
 * class name, a URL or a chooser description. The server is restarted once for the class. The
 * update test changes the version reported by UserRoutes and restores it in finally.
 */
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
        ApiStubServer.stop();
        ApiStubServer.start();
    }

    private IndexPersonalFragment openTab(boolean signedIn) {
        if (signedIn) {
            // Signing in comes before building the activity, so the tab is already signed in when
            // it first shows.
            LoginUtil.login(RuntimeEnvironment.getApplication(), "u1", "小花");
        }
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(5);
        // The cast relies on the personal fragment being second in the manager's list after tab 5
        // is selected; the favourites test below finds the next tab at position 2.
        return (IndexPersonalFragment) activity.getSupportFragmentManager().getFragments().get(1);
    }

    /** Taps the entry; what it started: an activity, a URL, or a chooser's intent. */
    private String tap(IndexPersonalFragment tab, int id) {
        tab.getView().findViewById(id).performClick();
        TestUtil.waitFor(() -> true);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // An explicit intent yields its class name and an ACTION_VIEW yields its URL. Anything
        // else, such as a share chooser, yields "action:inner action", for example
        // android.intent.action.CHOOSER:android.intent.action.SEND.
        if (started.getComponent() != null) {
            return started.getComponent().getClassName();
        }
        return started.getAction().equals(Intent.ACTION_VIEW) ? started.getDataString()
                : started.getAction() + ":" + ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getAction();
    }

    @Test
    public void signedInShowsNameAndSaving() {
        IndexPersonalFragment tab = openTab(true);
        // The saving arrives from the server, so the test waits for the formatted "¥128.50" before
        // checking the rest.
        TestUtil.waitFor(() -> tab.getSaveMoneyValueView().getText().toString().equals("¥128.50"));
        assertTrue(tab.getSaveMoneyValueView().isShown());
        assertEquals("小花", tab.getUserNameView().getText().toString());
        assertEquals(View.GONE, tab.getLoginRegisterView().getVisibility());
        assertEquals("V1.0.0", tab.getVersionNameProView().getText().toString());
    }

    @Test
    public void signedOutOffersSignIn() {
        IndexPersonalFragment tab = openTab(false);
        String login = UserLoginActivity.class.getName();
        // Opening the tab signed out starts the sign-in screen at once, before any tap. The
        // sign-in text and the cart entry then lead there as well.
        assertEquals(login, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tab.getLoginRegisterView().isShown() && !tab.getSaveMoneyBaseView().isShown());
        assertEquals(login, tap(tab, R.id.tv_personal_login_register));
        assertEquals(login, tap(tab, R.id.linear_to_my_car));
    }

    @Test
    public void entriesOpenTheirPages() {
        IndexPersonalFragment tab = openTab(true);
        int[] ids = {R.id.linear_personal_foot, R.id.linear_personal_to_setting, R.id.linear_personal_share,
                R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us,
                R.id.linear_personal_help, R.id.linear_to_my_car, R.id.linear_to_my_order};
        // ids and opens are read pair by pair. Web pages are BASE_URL plus a path, and cart and
        // orders also carry uid=u1 from the signed-in user.
        String web = ApiClient.BASE_URL;
        String[] opens = {BrowseGoodsActivity.class.getName(), UserSettingActivity.class.getName(),
                Intent.ACTION_CHOOSER + ":" + Intent.ACTION_SEND, web + "web/suggestion", web + "web/service",
                web + "web/about", web + "web/help", web + "trade/cart?uid=u1", web + "trade/orders?uid=u1"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(opens[i], tap(tab, ids[i]));
        }
        tab.getView().findViewById(R.id.linear_personal_favorite).performClick();
        // The favourites entry switches tabs inside the activity instead of starting a screen. The
        // collect fragment becomes third in the list and takes the visible hint from this tab.
        Fragment shown = activity.getSupportFragmentManager().getFragments().get(2);
        assertTrue(shown instanceof IndexCollectFragment && shown.getUserVisibleHint() && !tab.getUserVisibleHint());
    }

    @Test
    public void updateDownloadsOnlyANewerVersion() {
        IndexPersonalFragment tab = openTab(false);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        tab.getUpdateProView().performClick();
        TestUtil.waitFor(() -> tab.getDownloadStatusView().isShown());
        // The server reports 1.1.0, newer than the V1.0.0 the app shows, so the first tap enqueues
        // exactly one download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        try {
            // With the server reporting the app's own version, the check must show a toast and
            // request nothing more. finally restores 1.1.0 for any later test.
            UserRoutes.versionName = "1.0.0";
            tab.getUpdateOldView().performClick();
            TestUtil.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, shadowOf(downloads).getRequestCount());
        } finally {
            UserRoutes.versionName = "1.1.0";
        }
    }
}
