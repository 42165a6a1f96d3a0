/*
 * Robolectric tests of the favourites tab, opened as tab 4 of IndexActivity. They cover the
 * signed-in list and its counts, the signed-out sign-in flow, deleting invalid items in manage
 * mode, and reloading after a failed request. Sign-in state comes from LoginUtil, set directly on
 * the application before the tab opens, or set through UserLoginActivity in the signed-out test.
 * The @Before method restarts ApiStubServer before every test, so no test starts with the server
 * stopped or changed by an earlier one. The controller field keeps the activity so tests can read
 * the intents it started and drive pause and resume.
 */
package com.galrivan.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.TestUtil;
import com.galrivan.shoppingguide.page.index.aindex.IndexActivity;
import com.galrivan.shoppingguide.page.personal.login.UserLoginActivity;
import com.galrivan.shoppingguide.stub.ApiStubServer;
import com.galrivan.shoppingguide.util.common.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    private ActivityController<IndexActivity> controller;

    @Before
    public void freshStandIn() throws Exception {
        ApiStubServer.stop();
        ApiStubServer.start();
    }

    private IndexCollectFragment openTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().selectTab(4);
        // The cast relies on the favourites fragment being second in the manager's list once tab 4
        // has been selected after setup.
        return (IndexCollectFragment) controller.get().getSupportFragmentManager().getFragments().get(1);
    }

    private static int shown(IndexCollectFragment tab) {
        return tab.getRecyclerGoodsList().getAdapter().getItemCount();
    }

    /** The counts of all and of invalid favourites. */
    private static String counts(IndexCollectFragment tab) {
        return tab.getTvCollectAllNum().getText() + " " + tab.getTvCollectInvalidNum().getText();
    }

    @Test
    public void signedInUserSeesFavouritesAndCounts() {
        LoginUtil.login(RuntimeEnvironment.getApplication(), "u1", "小花");
        IndexCollectFragment tab = openTab();
        TestUtil.waitFor(() -> shown(tab) == 4 && tab.getLinearLoading().getVisibility() == View.GONE);
        // "4 2" means four favourites in all, two of them invalid. The delete test below expects
        // "2 0" after those two are removed.
        assertEquals("4 2", counts(tab));
        assertTrue(TestUtil.texts(tab.getView()).contains("夏季碎花雪纺连衣裙"));
    }

    @Test
    public void signedOutOpensSignInOnceAndListsAfterSigningIn() {
        IndexCollectFragment tab = openTab();
        // The condition already holds, so this wait only lets whatever waitFor does before its
        // first check happen ahead of the visibility and started-intent checks.
        TestUtil.waitFor(() -> true);
        assertEquals(View.VISIBLE, tab.getLinearNotLogin().getVisibility());
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
        // Leaving the tab and coming back must not start the sign-in screen again; only the first
        // opening does.
        controller.get().selectTab(0);
        controller.get().selectTab(4);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, started).setup().get();
        // With the phone field empty, the tap must only show the toast and leave the user signed
        // out.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing() && !LoginUtil.isLogin(login));
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000000");
        login.findViewById(R.id.btn_login).performClick();
        TestUtil.waitFor(login::isFinishing);
        assertEquals("u1", LoginUtil.getUserId(login));

        // Pausing and resuming the index activity, now that LoginUtil reports a user, is expected
        // to make the tab load the list and hide its signed-out layout.
        controller.pause().resume();
        TestUtil.waitFor(() -> shown(tab) == 4);
        assertEquals(View.GONE, tab.getLinearNotLogin().getVisibility());
    }

    @Test
    public void manageSelectInvalidAndDelete() {
        LoginUtil.login(RuntimeEnvironment.getApplication(), "u1", "小花");
        IndexCollectFragment tab = openTab();
        TestUtil.waitFor(() -> shown(tab) == 4);
        tab.getLinearCollectManage().performClick();
        assertEquals("完成", tab.getTvCollectManage().getText().toString());
        // The checkbox in a row shows only once manage mode is on, so the test waits for it before
        // selecting the invalid items and deleting them.
        TestUtil.waitFor(() -> tab.getRecyclerGoodsList().getChildAt(0).findViewById(R.id.cbx_goods_item).isShown());
        tab.getCheckboxCollectInvalid().performClick();
        tab.getLinearCollectDelete().performClick();
        TestUtil.waitFor(() -> shown(tab) == 2);
        assertEquals("2 0", counts(tab));
    }

    @Test
    public void failedLoadOffersReload() throws Exception {
        LoginUtil.login(RuntimeEnvironment.getApplication(), "u1", "小花");
        ApiStubServer.stop();
        IndexCollectFragment tab = openTab();
        // The server is stopped before the tab opens, so its first request fails. It is started
        // again before the reload tap, and the final wait requires both four items and the error
        // layout gone.
        TestUtil.waitFor(() -> tab.getLinearErrorReload().isShown());
        ApiStubServer.start();
        tab.getBtnErrorReload().performClick();
        TestUtil.waitFor(() -> shown(tab) == 4 && !tab.getLinearErrorReload().isShown());
    }
}
