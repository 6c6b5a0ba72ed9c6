/*
 * Robolectric tests of the news rows and the contact button on ProductDetailActivity, run against
 * the stub server. A row opens a news detail or a web page; a professional view opens the login
 * screen first. The contact button shows either the server's message as a toast or a popup with
 * the service Weixin, depending on the user's level on the stub.
 */
package me.gold.day.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.calrenor.day.resource.R;

import me.gold.day.android.task.DataLoadTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * The news rows and the contact button.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailNewsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStub();
        // DataLoadTask.isRunning is static and one test sets it, so it is cleared before each
        // test.
        DataLoadTask.isRunning = false;
    }

    /** Taps news row index (list position index + 2) and returns the screen it starts. */
    static Intent tapNews(ProductDetailActivity activity, int index) {
        ListView list = activity.findViewById(R.id.main_list);
        list.performItemClick(null, index + 2, index);
        // Takes the launched intent off the shadow's queue, so each tap is checked against its own
        // launch.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newsRowsOpenTheirScreens() throws Exception {
        ProductDetailActivity activity = TestSupport.openDetail();
        Intent article = tapNews(activity, 0);
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("id"));
        // The detail screen is built from the intent the row produced, which shows that the passed
        // id is enough to load the article text.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, article).setup().get();
        TestSupport.waitFor(() -> detail.contentView.getText().toString().endsWith("黄金T+D早盘上涨0.3%。"));

        Intent page = tapNews(activity, 2);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://mobile.tradeapp.example/news/page/3.html", page.getStringExtra("url"));
    }

    @Test
    public void professionalViewNeedsLoginAndIsRecorded() throws Exception {
        ProductDetailActivity activity = TestSupport.openDetail();
        assertEquals(LoginFloatActivity.class.getName(), tapNews(activity, 1).getComponent().getClassName());

        TestSupport.login();
        Intent view = tapNews(activity, 1);
        assertEquals(NewsDetailActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("李分析师", view.getStringExtra("author"));
        // The stub records the view asynchronously, so the test waits for the entry instead of
        // checking at once.
        TestSupport.waitFor(() -> StubServer.records.contains(TestSupport.USER_ID + ":2:4"));
    }

    @Test
    public void contactShowsTheServersMessageBelowLevel10() throws Exception {
        TestSupport.login();
        ProductDetailActivity activity = TestSupport.openDetail();
        activity.findViewById(R.id.contact_button).performClick();
        TestSupport.waitFor(() -> "升级为10级会员可获得专属客服微信".equals(ShadowToast.getTextOfLatestToast()));

        // With a load already marked as running, a tap shows the progress dialog.
        DataLoadTask.isRunning = true;
        activity.findViewById(R.id.contact_button).performClick();
        assertEquals("请稍候.....", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void contactPopsUpTheWeixinForLevel10() throws Exception {
        TestSupport.login();
        StubServer.setLevel(TestSupport.USER_ID, 10);
        ProductDetailActivity activity = TestSupport.openDetail();
        activity.findViewById(R.id.contact_button).performClick();
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("客服微信: gold_day_service", ((TextView) popup.getContentView()).getText().toString());

        // The count is taken before the second tap: the popup must come back without any new
        // request, so the level result from the first tap is kept.
        int requests = StubServer.requests.size();
        popup.dismiss();
        activity.findViewById(R.id.contact_button).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(requests, StubServer.requests.size());
    }
}
