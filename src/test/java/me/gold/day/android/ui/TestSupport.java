/*
 * Shared setup for the UI tests: StubServer is started once and reset for each test, a user is
 * saved as logged in, and a polling wait pumps the main looper while the app's background requests
 * finish.
 */
package me.gold.day.android.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import cn.calrenor.day.dao.UserDao;
import cn.calrenor.day.entity.Optional;
import cn.calrenor.day.entity.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * The stand-in server, a logged-in user and waiting for the app's background requests.
 */
final class TestSupport {

    static final String USER_ID = "1001";

    static void startStub() throws Exception {
        StubServer.start();
        // start returns at once when the server already runs, so this reset is what clears one
        // test's state before the next.
        StubServer.reset();
    }

    static void login() {
        // The user saved through UserDao is what the app treats as logged in; USER_ID is also the
        // key for StubServer's per-user state.
        new UserDao(RuntimeEnvironment.getApplication()).save(new User(USER_ID, "张三"));
    }

    /** Idles the main looper until the condition holds, while the background requests run. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline of 10 seconds, because the background threads run in real time,
        // not in looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks that background threads have posted to the main looper; the sleep
            // gives those threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Opens the detail screen of the stand-in's 黄金T+D and waits for its chart and news. */
    static ProductDetailActivity openDetail() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("product", new Optional("AUTD", "黄金T+D", "SGE"));
        ActivityController<ProductDetailActivity> controller = Robolectric.buildActivity(ProductDetailActivity.class, intent);
        ProductDetailActivity activity = controller.setup().get();
        // Loading is done once the overlay is hidden and, if the news adapter exists, it holds at
        // least one item.
        waitFor(() -> activity.overlayView.getVisibility() != android.view.View.VISIBLE
                && (activity.mainNewsAdapter == null || activity.mainNewsAdapter.getCount() > 0));
        return activity;
    }
}
