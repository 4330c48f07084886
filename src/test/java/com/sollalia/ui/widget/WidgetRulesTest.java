/*
 * Exercises the app's widgets under Robolectric: each test builds a view on the shared activity,
 * lays it out at a fixed size, then drives it with synthetic touches, clicks, looper idling or
 * direct field writes. It then checks listener counts, text, measured size or what was drawn to a
 * shadow canvas. Layout has to come before touches or drawing, because the hit positions and the
 * chart's geometry depend on the view's bounds. Some tests write package-visible fields such as
 * pullLoading, countdownHandler and loadedUrl to reach states that are hard to reach through the
 * public calls.
 */
package com.sollalia.ui.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.sollalia.R;
import com.sollalia.common.widget.AreaChartView;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.common.widget.NetImageView;
import com.sollalia.common.widget.PasswdEditText;
import com.sollalia.common.widget.PlanIconView;
import com.sollalia.common.widget.VerifyCodeButton;
import com.sollalia.common.widget.XListView;
import com.sollalia.ui.widget.controls.PieChartView;
import com.sollalia.ui.widget.lockPatternView.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowPath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ClearTextClickListener;
import unnamed.CountdownHandler;
import unnamed.VerifyCodeCountdownRunnable;
import unnamed.GesturePatternListener;
import unnamed.NetImageListener;
import unnamed.PasswordToggleAction;
import unnamed.PatternCell;
import unnamed.PullListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One rule each: the lock pattern's cell detection, XListView paging, the SMS code countdown, the
 * charts' drawing, the edit fields' icons and input, and the image views' loading.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets an activity of its own.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Down time and event time are equal and there is no meta state. The coordinates go to the
     * view as they are, so for a top-level view they are in its own space, and for a parent they
     * are shifted down to each child.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * EXACTLY on both axes forces a square of the given size, whatever the view asks for, and
     * places it at the origin. For example, 300 px gives the lock pattern three rows and three
     * columns of 100 px each.
     */
    private static void layout(View view, int size) {
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
    }

    @Test
    public void lockPatternPicksTouchedCellsAndTheCellsPassedOver() {
        LockPatternView view = new LockPatternView(activity);
        layout(view, 300);
        List<List<PatternCell>> detected = new ArrayList<>();
        view.setOnPatternListener(new GesturePatternListener() {
            public void onPatternCleared() { }
            public void onPatternComplete(List<PatternCell> pattern) { }
            public void onPatternDetected(List<PatternCell> pattern) { detected.add(pattern); }
            public void onPatternStart() { }
        });
        // cell centres are at 50, 150, 250; a touch at 100 lies between two cells
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        // The move to (100,100) lies between cells and adds nothing. The move from (50,50) to
        // (250,50) goes from cell (0,0) to (0,2), and the view adds (0,1), which it passes over.
        // Cells are (row, column), with y giving the row.
        touch(view, MotionEvent.ACTION_MOVE, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 250, 50);
        // Going from (0,2) down to (2,2) passes over (1,2), which is why five cells are expected
        // from only three cell hits.
        touch(view, MotionEvent.ACTION_MOVE, 250, 250);
        touch(view, MotionEvent.ACTION_UP, 250, 250);
        assertEquals(Arrays.asList(PatternCell.of(0, 0), PatternCell.of(0, 1), PatternCell.of(0, 2), PatternCell.of(1, 2), PatternCell.of(2, 2)),
                detected.get(0));

        // A tap at the point where four cells meet hits none of them, so no second pattern is
        // reported and the count stays at one.
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_UP, 100, 100);
        assertEquals(1, detected.size());
    }

    @Test
    public void footerTapLoadsTheNextPageOnceUntilTheLoadEnds() {
        XListView list = new XListView(activity);
        int[] pages = new int[1];
        list.setXListViewListener(new PullListener() {
            public void onPullDown() { }
            public void onPullUp() { pages[0]++; }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        // Paging has not been enabled yet, so a footer click must not reach onPullUp.
        list.footerView.performClick();
        assertEquals(0, pages[0]);

        list.setPullLoadEnable(true);
        list.footerView.performClick();
        // The second click comes while pullLoading is still true from the first, so it is ignored
        // and only one page is requested.
        list.footerView.performClick();
        assertEquals(1, pages[0]);
        assertTrue(list.pullLoading);

        // Clearing pullLoading by hand ends the load, so the next click asks for page two.
        list.pullLoading = false;
        list.footerView.performClick();
        assertEquals(2, pages[0]);
    }

    @Test
    public void verifyCodeButtonCountsDownTheSecondsAndComesBack() throws Exception {
        VerifyCodeButton button = new VerifyCodeButton(activity);
        button.setEnabled(false);
        // The handler is created on the test thread, which is the main looper under Robolectric,
        // so its messages run only when that looper is idled.
        button.countdownHandler = new CountdownHandler(button);
        // The runnable runs on a real thread and sleeps in real time, so the wait below uses the
        // wall clock, not the looper's clock.
        new Thread(new VerifyCodeCountdownRunnable(button)).start();
        String first = activity.getString(R.string.count_second, 59);
        String second = activity.getString(R.string.count_second, 58);
        long end = System.currentTimeMillis() + 5000;
        // The loop polls for up to five seconds. Each pass sleeps 20 ms and then idles the main
        // looper, so the posted updates are applied.
        while (!second.equals(button.getText().toString()) && System.currentTimeMillis() < end) {
            // Until the "58" text shows, the text must be empty or exactly "59", so no second is
            // skipped or shown out of order.
            if (!button.getText().toString().isEmpty()) assertEquals(first, button.getText().toString());
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(second, button.getText().toString());
        // The button stays disabled while the count is running.
        assertFalse(button.isEnabled());

        // Message -1 ends the count: it re-enables the button and restores the get-code label.
        button.countdownHandler.sendEmptyMessage(-1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isEnabled());
        assertEquals(activity.getString(R.string.get_verify_code), button.getText().toString());
    }

    @Test
    public void areaChartOfEqualZeroYieldsDrawsItsCurveOnTheBaseline() {
        AreaChartView chart = new AreaChartView(activity);
        // Every y value is zero, so the curve must fall on the baseline and not be scaled by a
        // zero range.
        chart.setValue(new double[][]{{20240101, 0}, {20240102, 0}, {20240103, 0}}, 1);
        layout(chart, 800);
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Two paths are drawn with a paint, and index 1 is the curve checked below.
        assertEquals(2, drawn.getPathPaintHistoryCount());
        // the plot is 540 px high under a 120 px top margin, so the zero line lies at 660
        for (ShadowPath.Point point : shadowOf(drawn.getDrawnPath(1)).getPoints()) {
            // With zero tolerance, every point must be exactly at 120 + 540 = 660.
            assertEquals(660f, point.getY(), 0f);
        }
    }

    @Test
    public void pieChartDrawsWithNoSlices() {
        // The chart has a null attribute set and no values; the test passes if draw throws
        // nothing.
        PieChartView pie = new PieChartView(activity, null);
        layout(pie, 200);
        pie.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void editFieldRunsTheRightIconActionOnlyForATapOnThatIcon() {
        // the field sits in a row that starts 300 px from the screen's left edge
        FrameLayout screen = new FrameLayout(activity);
        // The 300 px left padding puts the row, and the field inside it, at screen x 300 to 500.
        screen.setPadding(300, 0, 0, 0);
        FrameLayout row = new FrameLayout(activity);
        screen.addView(row, new FrameLayout.LayoutParams(200, 50));
        MyEditText edit = new MyEditText(activity);
        row.addView(edit, new FrameLayout.LayoutParams(200, 50));
        edit.setLeftIcon(R.drawable.ic_edittext_clear);
        edit.setImgRightIcon(R.drawable.ic_password_visable);
        int[] taps = new int[1];
        edit.setDrawableRightListener(new PasswordToggleAction() {
            public void perform() { taps[0]++; }
        });
        // The 500 by 50 measure fixes the field at 200 by 50, so the taps below land 5 px from
        // each of its ends.
        screen.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 500, 50);

        // This tap reaches the field at local x 5, while its raw x stays 305. Hitting the left
        // icon must not run the right icon's action.
        touch(screen, MotionEvent.ACTION_DOWN, 305, 25); // on the left icon
        assertEquals(0, taps[0]);
        // Local x 195, raw x 495, on the right icon: the action runs exactly once.
        touch(screen, MotionEvent.ACTION_DOWN, 495, 25); // on the right icon
        assertEquals(1, taps[0]);
    }

    @Test
    public void passwordFieldTakesTextInput() {
        PasswdEditText password = new PasswdEditText(activity);
        // The inner MyEditText is the first child of PasswdEditText, and its input type must be
        // the text class with the password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((MyEditText) password.getChildAt(0)).editText.getInputType());
    }

    @Test
    public void clearTextListenerEmptiesItsField() {
        MyEditText edit = new MyEditText(activity);
        edit.setText("13800000000");
        // The clicked view passed in is the field itself; afterwards its inner editText must be
        // empty.
        new ClearTextClickListener(edit).onClick(edit);
        assertEquals("", edit.editText.getText().toString());
    }

    @Test
    public void imageViewsTakeNoUrlAndKeepTheImageOfTheirNewUrl() {
        PlanIconView icon = new PlanIconView(activity);
        icon.setImageUrl(null, R.drawable.network_loading, false);
        // A null URL is accepted and leaves imageUrl null.
        assertEquals(null, icon.imageUrl);

        // a reused row's image view has moved on to another bank's icon and shows it
        NetImageView view = new NetImageView(activity);
        view.setAutoLoad(false);
        view.setImageUrl("http://127.0.0.1/images/bank-b.png", false);
        Bitmap shown = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        view.setImageBitmap(shown);
        // Marking the newer URL as loaded puts the view in the state of a row whose new image is
        // already on screen.
        view.loadedUrl = view.imageUrl;
        // then the load of its old URL fails
        new NetImageListener(view, R.drawable.network_loading, "http://127.0.0.1/images/bank-a.png", false).onError(new VolleyError());
        // The failure for the older URL must leave the shown bitmap in place and not the
        // placeholder; the check compares the same instance by identity.
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap() == shown);
    }

    @Test
    public void gestureIndicatorTakesItsDotsFromTheLayout() {
        // Only the normal dot's drawable comes from the attribute set.
        GestureIndicatorPreView indicator = new GestureIndicatorPreView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.drawable_gesture_indicator_dot_normal, "@drawable/ic_edittext_clear").build());
        // the 24 px dot, larger than the 16 px selected one, sets the preview's size: three dots a side
        indicator.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Three dots of the larger 24 px size give 3 × 24 = 72.
        assertEquals(72, indicator.getMeasuredHeight());
    }
}
