/*
 * Exercises ProductManagerActivity against StubServer. The lower grid (otherAdapter) lists the
 * selected source's products that are not in the user's grid (userAdapter). A tap moves a product
 * to the other grid through an animation that ends only when main-looper time advances, so tests
 * tap and then call letTheFlightEnd before reading the adapters.
 */
package me.gold.day.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import cn.calrenor.day.resource.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Sources, moving products between the grids, and keeping mine.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductManagerActivityTest {

    /**
     * Kept so a test can drive the rest of the lifecycle, as backClosesAndMyProductsAreKept does.
     */
    ActivityController<ProductManagerActivity> controller;
    ProductManagerActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStub();
        controller = Robolectric.buildActivity(ProductManagerActivity.class).setup();
        activity = controller.get();
        // Three is the number of products StubServer's /goods answer gives for the default source.
        // Waiting for it makes every test start with the list loaded.
        TestSupport.waitFor(() -> activity.otherAdapter.getCount() == 3);
    }

    static void tap(GridView grid, int position) {
        // Advances the main looper first so pending layout and posted work run. getChildAt counts
        // only laid-out children, so position must be on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    void letTheFlightEnd() {
        // One second of looper time is enough for the move animation to finish and the adapters to
        // update in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    static String titles(ProductManagerActivity.ProductAdapter adapter) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.append(adapter.getItem(i).getTitle()).append(' ');
        }
        // Titles are joined by spaces; an empty adapter gives an empty string.
        return titles.toString().trim();
    }

    @Test
    public void tappingASourceLoadsItsProductsLessMine() throws Exception {
        assertEquals("黄金T+D 白银T+D 迷你黄金", titles(activity.otherAdapter));
        tap(activity.otherGridView, 0);
        letTheFlightEnd();
        GridView sources = activity.findViewById(R.id.source_grid);
        sources.getChildAt(1).performClick();
        assertEquals("SHFE", activity.selectedSource);
        TestSupport.waitFor(() -> titles(activity.otherAdapter).equals("沪金 沪银"));

        sources.getChildAt(0).performClick();
        TestSupport.waitFor(() -> titles(activity.otherAdapter).equals("白银T+D 迷你黄金"));
        assertTrue(sources.getChildAt(0).isActivated());
    }

    @Test
    public void productsFlyBetweenTheGridsOneAtATime() throws Exception {
        // While a move is flagged as running, a tap is ignored, so only one product flies at a
        // time.
        activity.isMoving = true;
        tap(activity.otherGridView, 0);
        assertEquals(0, activity.userAdapter.getCount());

        activity.isMoving = false;
        tap(activity.otherGridView, 0);
        letTheFlightEnd();
        assertEquals("黄金T+D", titles(activity.userAdapter));
        assertEquals("白银T+D 迷你黄金", titles(activity.otherAdapter));

        tap(activity.userGridView, 0);
        letTheFlightEnd();
        assertEquals("", titles(activity.userAdapter));
        // A product moved back is appended at the end of the other grid.
        assertEquals("白银T+D 迷你黄金 黄金T+D", titles(activity.otherAdapter));
    }

    @Test
    public void backClosesAndMyProductsAreKept() throws Exception {
        tap(activity.otherGridView, 1);
        letTheFlightEnd();
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
        // Finishing alone does not run the activity through onPause to onDestroy under
        // Robolectric; this completes the lifecycle before the screen is opened again.
        controller.pause().stop().destroy();

        ProductManagerActivity reopened = Robolectric.setupActivity(ProductManagerActivity.class);
        // This is read without waiting, so the user's grid is filled during setup. The other grid
        // loads from StubServer and drops the kept product: 3 less 1.
        assertEquals("白银T+D", titles(reopened.userAdapter));
        TestSupport.waitFor(() -> reopened.otherAdapter.getCount() == 2);
    }
}
