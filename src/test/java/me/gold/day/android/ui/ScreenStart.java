/*
 * Launches ProductDetailActivity or ProductManagerActivity on StubServer under Robolectric, lets
 * it settle, prints every visible text and writes a PNG of the whole window. Native graphics mode
 * is what makes draw produce real pixels in the saved image.
 */
package me.gold.day.android.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start commands: the host's part only. Launches a screen with the stand-in server serving, lets it
 * load, prints the texts on screen and saves a PNG of it under target/.
 * mvn test -Dtest=ScreenStart#productDetail, mvn test -Dtest=ScreenStart#productManager
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenStart {

    @Test
    public void productDetail() throws Exception {
        TestSupport.startStub();
        show(TestSupport.openDetail(), "target/product-detail.png");
    }

    @Test
    public void productManager() throws Exception {
        TestSupport.startStub();
        ProductManagerActivity activity = Robolectric.setupActivity(ProductManagerActivity.class);
        TestSupport.waitFor(() -> activity.otherAdapter.getCount() > 0);
        show(activity, "target/product-manager.png");
    }

    static void show(Activity activity, String png) throws Exception {
        // Six seconds of main-looper time run delayed posts and animations, so the screen is in
        // its final state before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestSupport.waitFor(() -> true);
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap is sized from the decor view's laid-out size; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
    }

    static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden texts are
        // skipped. Button and EditText extend TextView, so their texts print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // Recurses depth first, visiting children in index order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
