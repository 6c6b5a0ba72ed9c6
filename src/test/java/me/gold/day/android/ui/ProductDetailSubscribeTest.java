/*
 * Drives ProductDetailActivity's subscribe button against StubServer under Robolectric and checks
 * both the screen and the server's recorded state. Each test starts from StubServer.reset, so the
 * user has no free chance, no balance and no subscription unless the test sets them.
 * TestSupport.login must run before openDetail for the logged-in paths. Subscribing and cancelling
 * both go through tapAndConfirm. Their results reach the main looper from background requests, so
 * every check waits through waitForToast or TestSupport.waitFor instead of asserting at once.
 */
package me.gold.day.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import cn.calrenor.day.api.ApiEndpoints;
import cn.calrenor.day.dao.UserDao;
import cn.calrenor.day.entity.TempObject;
import cn.calrenor.day.entity.response.CommonResponse;
import cn.calrenor.day.http.HttpUtils;
import cn.calrenor.day.resource.R;

import me.gold.day.android.service.RequestSigner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.StubServer;

/**
 * The subscribe button's state, subscribing, cancelling and logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailSubscribeTest {

    /**
     * The subKey under which StubServer stores a subscription for the product
     * TestSupport.openDetail opens (source SGE, id AUTD); isSubscribed looks it up as userId + "/"
     * + SUB_KEY.
     */
    static final String SUB_KEY = "SGE_AUTD";

    @Before
    public void setUp() throws Exception {
        TestSupport.startStub();
    }

    /** Taps the button, waits for the dialog it leads to and presses its OK. */
    static AlertDialog tapAndConfirm(ProductDetailActivity activity) throws InterruptedException {
        // Cleared first so that the wait below can only be met by a dialog this tap raised, not by
        // one left from an earlier tap in the same test.
        ShadowAlertDialog.reset();
        activity.subscribeButton.performClick();
        // ProgressDialog extends AlertDialog, so a spinner shown while a request runs would
        // otherwise be taken as the dialog to confirm.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    static void waitForToast(String text) throws InterruptedException {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void freeSubscriptionShowsOnTheButtonAndOnReopening() throws Exception {
        TestSupport.login();
        // One free chance: StubServer's addSub spends it (1 goes to 0) instead of balance, so no
        // top-up is needed.
        StubServer.setFreeChances(TestSupport.USER_ID, 1);
        ProductDetailActivity activity = TestSupport.openDetail();
        AlertDialog dialog = tapAndConfirm(activity);
        // The confirmation text carries the free-chance count the app got from StubServer, here
        // the 1 set above.
        assertEquals("您还有 1 次免费订阅的机会", shadowOf(dialog).getMessage().toString());
        waitForToast("订阅成功！");
        // The tag holds the button's subscribed state; true together with the bg_dkpush_btn
        // background marks it as subscribed.
        assertEquals(true, activity.subscribeButton.getTag());
        assertEquals(R.drawable.bg_dkpush_btn, shadowOf(activity.subscribeButton.getBackground()).getCreatedFromResId());
        assertTrue(StubServer.isSubscribed(TestSupport.USER_ID, SUB_KEY));

        // A fresh activity can only get the cancel label and the true tag by asking StubServer,
        // which now holds the subscription. The label arrives asynchronously, hence the wait.
        ProductDetailActivity reopened = TestSupport.openDetail();
        TestSupport.waitFor(() -> "取消天玑线定制".contentEquals(reopened.subscribeButton.getText()));
        assertEquals(true, reopened.subscribeButton.getTag());
    }

    @Test
    public void paidSubscriptionNeedsABalanceOf1000() throws Exception {
        TestSupport.login();
        ProductDetailActivity activity = TestSupport.openDetail();
        tapAndConfirm(activity);
        // After reset the balance is 0 and no free chance is set, so the confirm ends in a dialog
        // titled 余额不足 and nothing is subscribed.
        TestSupport.waitFor(() -> "余额不足".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertFalse(StubServer.isSubscribed(TestSupport.USER_ID, SUB_KEY));

        // StubServer's addSub takes 1000 from a balance of at least 1000, so this single
        // subscription leaves a balance of 0.
        StubServer.setBalance(TestSupport.USER_ID, 1000);
        tapAndConfirm(activity);
        waitForToast("订阅成功！");
        assertTrue(StubServer.isSubscribed(TestSupport.USER_ID, SUB_KEY));
    }

    @Test
    public void cancellingTurnsTheButtonBack() throws Exception {
        TestSupport.login();
        StubServer.setFreeChances(TestSupport.USER_ID, 1);
        ProductDetailActivity activity = TestSupport.openDetail();
        tapAndConfirm(activity);
        waitForToast("订阅成功！");

        // The button's tag is now true, so the same tap-and-confirm cancels instead of
        // subscribing.
        tapAndConfirm(activity);
        waitForToast("取消成功！");
        assertEquals("天玑线推送定制", activity.subscribeButton.getText().toString());
        assertEquals(false, activity.subscribeButton.getTag());
        assertFalse(StubServer.isSubscribed(TestSupport.USER_ID, SUB_KEY));
    }

    @Test
    public void serverErrorShowsItsErrorInfo() throws Exception {
        TestSupport.login();
        ProductDetailActivity activity = TestSupport.openDetail();
        // Marks the button subscribed although StubServer holds no subscription, so the tap goes
        // to cancel. StubServer answers cancleSub with errorInfo 未订阅, which the toast shows. The
        // tag stays true because the cancel failed.
        activity.subscribeButton.setTag(true);
        tapAndConfirm(activity);
        waitForToast("未订阅");
        assertEquals(true, activity.subscribeButton.getTag());
    }

    @Test
    public void aParameterChangedAfterSigningIsRefused() throws Exception {
        // Builds a request like the app's free-chance query, then changes userId after signing.
        // StubServer recomputes the MD5 over every parameter except auth, so the digest no longer
        // matches. StubServer checks auth only on POST, so this failure also requires the request
        // to go out as a POST.
        Map<String, String> map = RequestSigner.getBaseParams(null);
        map.put("userId", TestSupport.USER_ID);
        map.put("subConType", "3");
        map.put("auth", RequestSigner.sign(null, map));
        map.put("userId", "1002");
        CommonResponse<TempObject> res = CommonResponse.fromJson(
                HttpUtils.request(map, ApiEndpoints.subscribeFreeUrl, null), TempObject.class);
        assertFalse(res.isSuccess());
        assertEquals("签名错误", res.getErrorInfo());
    }

    @Test
    public void subscribingLoggedOutOpensLoginWhereAWrongPasswordShowsTheServersError() throws Exception {
        // No login ran, so the tap only starts LoginFloatActivity. Robolectric records the intent
        // without launching it, hence the separate setupActivity below.
        ProductDetailActivity activity = TestSupport.openDetail();
        activity.subscribeButton.performClick();
        assertEquals(LoginFloatActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        LoginFloatActivity login = Robolectric.setupActivity(LoginFloatActivity.class);
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password_edit)).setText("wrong");
        login.findViewById(R.id.login_button).performClick();
        // With the wrong password StubServer finds no matching user. The activity shows the
        // server's errorInfo as a toast and stays open.
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.password_edit)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        TestSupport.waitFor(login::isFinishing);
        // On success the activity saves the user StubServer returned, so UserDao now gives
        // USER_ID.
        assertEquals(TestSupport.USER_ID, new UserDao(login).getUser().getUserId());
        // the password travels over HTTPS only
        assertFalse(StubServer.requests.contains("/user/login"));
        // StubServer records HTTPS requests as "https:" plus path and query, and List.contains
        // compares whole entries. So this also shows that the login URL carries no query string.
        assertTrue(StubServer.requests.contains("https:/user/login"));
    }
}
