/*
 * Runs the app inside Robolectric as one JUnit method. It launches the manifest's launcher
 * activity and follows up to six started activities, paging through the intro when nothing starts
 * by itself. It then renders the final screen to a PNG and prints the visible texts. settle and
 * leaveIntro both return the next Intent or null, and the loop stops on null.
 */
package com.sollalia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test): the stand-in server, the app's launcher activity and the
 * screens it goes on to; draws the screen it reaches to target/screen.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppLauncher {

    @BeforeClass
    public static void startServer() {
        // Touches TestServer once before any activity runs and prints its base URL.
        System.out.println("stand-in server at " + TestServer.get().baseUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no MAIN/LAUNCHER activity", intent);
        ActivityController<? extends Activity> current = launch(intent);
        // Six hops at most, so activities that keep starting each other cannot loop forever.
        for (int hop = 0; hop < 6; hop++) {
            Intent next = settle();
            // The intro is tried only when nothing started on its own.
            if (next == null) next = leaveIntro(current.get());
            // An intent with no component also ends the walk, since launch needs a class name.
            if (next == null || next.getComponent() == null) break;
            // Finished screens are torn down before the next launch; unfinished ones stay alive
            // behind it.
            if (current.get().isFinishing()) current.pause().stop().destroy();
            current = launch(next);
        }
        Activity activity = current.get();
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // A root that is not yet laid out has width or height 0, so the bitmap falls back to at
        // least 320×480.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 320), Math.max(root.getHeight(), 480), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative path: the file lands in the target folder under the working directory, which
        // must already exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        System.out.println("starting " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume, and makes the window visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lets timers run and replies arrive (about 6 s of clock); returns the next started activity, if any. */
    private static Intent settle() throws InterruptedException {
        // Sixty rounds of 100 ms on the main-looper clock give about 6 s; the 30 ms real sleep
        // lets background threads deliver replies.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(30);
        }
        return null;
    }

    /** On the first-run intro, pages to its end and taps its start button, as a new user does. */
    private static Intent leaveIntro(Activity activity) throws InterruptedException {
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        if (pager == null || pager.getAdapter() == null) return null;
        int shown = pager.getCurrentItem();
        // Jumps without animation to the last page, where the start button is expected.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View start = activity.findViewById(R.id.intro_start_button);
        // No visible start button means this is not the intro, so the original page is restored
        // and null is returned.
        if (start == null || !start.isShown()) {
            pager.setCurrentItem(shown, false);
            shadowOf(Looper.getMainLooper()).idle();
            return null;
        }
        System.out.println("tapping the intro's start button");
        start.performClick();
        return settle();
    }

    /**
     * Depth-first search that returns the first view of the type, the root included.
     */
    private static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            V found = find(group.getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void printTexts(View view) {
        // Hidden views and their whole subtrees are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("text: " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
