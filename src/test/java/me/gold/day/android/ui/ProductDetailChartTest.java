/*
 * Robolectric tests of ProductDetailActivity against a stub server. Each test opens the screen
 * through TestSupport, taps tabs, buttons or list rows, then checks the paths recorded in
 * StubServer.requests, view visibility and the activity's fields. Asynchronous loads are awaited
 * with TestSupport.waitFor, and timers are advanced by idling the main looper, so nothing depends
 * on real time. Login and shock access live on the stub, so tests that change them open a fresh
 * activity afterwards.
 */
package me.gold.day.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.calrenor.day.resource.R;
import cn.calrenor.day.view.view.UnionCandleStickChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.StubServer;

/**
 * Refresh, periods, 天玑线 and the board row.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailChartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStub();
        // isDkShock is static and some tests set it, so it is reset before each test to keep the
        // tests independent.
        UnionCandleStickChart.isDkShock = false;
    }

    /**
     * Clicks the child at that index, which exists only once the time grid has laid out its cells.
     */
    static void tapTab(ProductDetailActivity activity, int position) {
        ((GridView) activity.findViewById(R.id.time_grid)).getChildAt(position).performClick();
    }

    static String nextStarted(ProductDetailActivity activity) {
        // getNextStartedActivity takes the intent off the queue, so two calls in a row check two
        // different launches.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensWithTheMinuteLineAndNewsFromTheServer() throws Exception {
        ProductDetailActivity activity = TestSupport.openDetail();
        // The first load asks for the one-minute cycle, and the kline-only views stay hidden for
        // it.
        assertTrue(StubServer.requests.contains("/markets/AUTD/cycle/current?cycle=min1"));
        assertEquals(View.GONE, activity.klineOnlyView.getVisibility());
        assertEquals("[快讯] 金价早盘小幅走高", ((TextView) activity.mainNewsAdapter.getView(0, null, null)).getText().toString());
    }

    @Test
    public void refreshIconSpinsUntilTheChartIsReloaded() throws Exception {
        ProductDetailActivity activity = TestSupport.openDetail();
        // Clearing the recorded requests first means the check below passes only on a request made
        // by the refresh.
        StubServer.requests.clear();
        activity.refreshIcon.performClick();
        assertNotNull(activity.refreshIcon.getAnimation());
        // The test waits for the icon's animation to be removed, which marks the end of the
        // reload.
        TestSupport.waitFor(() -> activity.refreshIcon.getAnimation() == null);
        assertTrue(StubServer.requests.contains("/markets/AUTD/cycle/current?cycle=min1"));
    }

    @Test
    public void timerLoadsTheLatestQuoteIntoTheFragment() throws Exception {
        ProductDetailActivity activity = TestSupport.openDetail();
        StubServer.setLatest("AUTD", 433.25);
        // The first idle fires the refresh timer; the second, after the new price has arrived,
        // lets the timer run again before the fragment text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ProductDetailActivity.REFRESH_MILLIS));
        TestSupport.waitFor(() -> activity.product.getLatest() == 433.25);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ProductDetailActivity.REFRESH_MILLIS));
        TextView quote = (TextView) ((ViewGroup) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getView()).getChildAt(0);
        // Matches the fragment's format of title, two spaces, price.
        assertEquals("黄金T+D  433.25", quote.getText().toString());
    }

    @Test
    public void crossLineHoldsTheTimersRedraw() throws Exception {
        ProductDetailActivity activity = TestSupport.openDetail();
        View crossLine = activity.findViewById(R.id.cross_line_chart);
        activity.chart.performLongClick();
        assertEquals(View.VISIBLE, crossLine.getVisibility());
        // Resets the shadow's invalidated flag so that only drawing caused by message 1 counts.
        shadowOf(activity.chart).clearWasInvalidated();
        activity.handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        // While the cross line is visible, message 1 must not redraw the chart; once it is hidden,
        // the same message does.
        assertFalse(shadowOf(activity.chart).wasInvalidated());

        crossLine.setVisibility(View.GONE);
        activity.handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity.chart).wasInvalidated());
    }

    @Test
    public void klineTabSwitchesPeriodAndKeepsTheIndicator() throws Exception {
        ProductDetailActivity activity = TestSupport.openDetail();
        activity.indicatorButton.performClick();
        tapTab(activity, 1);
        assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
        // Tab 2 is tapped while tab 1's load still shows the overlay; only the day cycle is then
        // requested, and no min5 request is made.
        tapTab(activity, 2);
        assertEquals("day", activity.currentTimeCode);
        TestSupport.waitFor(() -> activity.overlayView.getVisibility() == View.GONE);
        assertTrue(StubServer.requests.contains("/markets/AUTD/cycle/current?cycle=day"));
        assertFalse(StubServer.requests.contains("/markets/AUTD/cycle/current?cycle=min5"));
        assertEquals(View.VISIBLE, activity.klineOnlyView.getVisibility());
        assertEquals(View.VISIBLE, activity.klineExtraView.getVisibility());
        assertEquals(1, activity.timeAdapter.selectedPosition);

        tapTab(activity, 0);
        assertEquals(View.GONE, activity.klineOnlyView.getVisibility());
        assertEquals("min1", activity.currentTimeCode);
    }

    @Test
    public void shockAndFutureTabsAskForLoginThenAccess() throws Exception {
        ProductDetailActivity activity = TestSupport.openDetail();
        tapTab(activity, 6);
        assertEquals(LoginFloatActivity.class.getName(), nextStarted(activity));
        // Called directly with a null view and index 2; it reports the click as handled and also
        // starts the login screen.
        assertTrue(activity.handleFutureClick(null, 2));
        assertEquals(LoginFloatActivity.class.getName(), nextStarted(activity));

        TestSupport.login();
        activity = TestSupport.openDetail();
        // activity is reassigned, so each lambda needs its own effectively final copy, such as
        // opened or granted.
        ProductDetailActivity opened = activity;
        // Access state is read while the screen opens, so each change of login or grant is
        // followed by a fresh openDetail and a wait.
        TestSupport.waitFor(() -> opened.shockMessage != null);
        tapTab(activity, 6);
        assertEquals("您还没有开通天玑线", ShadowToast.getTextOfLatestToast());
        tapTab(activity, 7);
        assertEquals("min1", activity.currentTimeCode);

        StubServer.grantShock(TestSupport.USER_ID);
        activity = TestSupport.openDetail();
        ProductDetailActivity granted = activity;
        TestSupport.waitFor(() -> granted.shockAvailable);
        tapTab(activity, 7);
        assertEquals("dk_future", activity.currentTimeCode);
        TestSupport.waitFor(() -> granted.overlayView.getVisibility() == View.GONE);
        assertTrue(StubServer.requests.contains("/markets/AUTD/cycle/current?cycle=dk_future"));
        tapTab(activity, 6);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(UnionCandleStickChart.isDkShock);
    }

    @Test
    public void shockInLandscapeDrawsTheSignals() throws Exception {
        TestSupport.login();
        StubServer.grantShock(TestSupport.USER_ID);
        // Built through a controller rather than TestSupport so that the same activity can be
        // recreated after the configuration change.
        ActivityController<ProductDetailActivity> controller = Robolectric.buildActivity(ProductDetailActivity.class,
                new android.content.Intent().putExtra("product", new cn.calrenor.day.entity.Optional("AUTD", "黄金T+D", "SGE")));
        ProductDetailActivity portrait = controller.setup().get();
        TestSupport.waitFor(() -> portrait.shockAvailable);
        tapTab(portrait, 6);
        assertEquals("day", portrait.currentTimeCode);

        // Adding the land qualifier and recreating simulates a rotation; the landscape layout uses
        // landTimeAdapter and leaves timeAdapter null.
        RuntimeEnvironment.setQualifiers("+land");
        ProductDetailActivity landscape = controller.recreate().get();
        assertNotNull(landscape.landTimeAdapter);
        assertNull(landscape.timeAdapter);
        TestSupport.waitFor(() -> StubServer.requests.stream().anyMatch(r -> r.startsWith("/quotation/tianji/select?cycle=day")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Draws the chart into a bitmap canvas whose shadow keeps a text description of each
        // drawable drawn, so the top and bottom signal icons can be checked by name.
        Canvas canvas = new Canvas(Bitmap.createBitmap(landscape.chart.getWidth(), landscape.chart.getHeight(), Bitmap.Config.ARGB_8888));
        landscape.chart.draw(canvas);
        String drawn = shadowOf(canvas).getDescription();
        assertTrue(drawn.contains("drawable/icon_dk_topnor"));
        assertTrue(drawn.contains("drawable/icon_dk_bottomnor"));
    }

    @Test
    public void boardRowTurnsToLandscape() throws Exception {
        ProductDetailActivity activity = TestSupport.openDetail();
        ListView list = activity.findViewById(R.id.main_list);
        // Set to true first so the assertion below proves that the board row click clears it.
        UnionCandleStickChart.isDkShock = true;
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertFalse(UnionCandleStickChart.isDkShock);
    }
}
