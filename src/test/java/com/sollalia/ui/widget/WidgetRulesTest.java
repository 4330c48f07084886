package com.sollalia.ui.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.sollalia.R;
import com.sollalia.common.widget.VerifyCodeButton;
import com.sollalia.common.widget.XListView;
import com.sollalia.ui.widget.lockPatternView.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CountdownHandler;
import unnamed.CountdownRunnable2;
import unnamed.GesturePatternListener;
import unnamed.PatternCell;
import unnamed.PullListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One rule each: the lock pattern's cell detection, XListView paging, the SMS code countdown. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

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
        touch(view, MotionEvent.ACTION_MOVE, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 250, 50);
        touch(view, MotionEvent.ACTION_MOVE, 250, 250);
        touch(view, MotionEvent.ACTION_UP, 250, 250);
        assertEquals(Arrays.asList(PatternCell.of(0, 0), PatternCell.of(0, 1), PatternCell.of(0, 2), PatternCell.of(1, 2), PatternCell.of(2, 2)),
                detected.get(0));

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
        list.footerView.performClick();
        assertEquals(0, pages[0]);

        list.setPullLoadEnable(true);
        list.footerView.performClick();
        list.footerView.performClick();
        assertEquals(1, pages[0]);
        assertTrue(list.pullLoading);

        list.pullLoading = false;
        list.footerView.performClick();
        assertEquals(2, pages[0]);
    }

    @Test
    public void verifyCodeButtonCountsDownTheSecondsAndComesBack() throws Exception {
        VerifyCodeButton button = new VerifyCodeButton(activity);
        button.setEnabled(false);
        button.countdownHandler = new CountdownHandler(button);
        new Thread(new CountdownRunnable2(button)).start();
        String first = activity.getString(R.string.count_second, 59);
        String second = activity.getString(R.string.count_second, 58);
        long end = System.currentTimeMillis() + 5000;
        while (!second.equals(button.getText().toString()) && System.currentTimeMillis() < end) {
            if (!button.getText().toString().isEmpty()) assertEquals(first, button.getText().toString());
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(second, button.getText().toString());
        assertFalse(button.isEnabled());

        button.countdownHandler.sendEmptyMessage(-1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isEnabled());
        assertEquals(activity.getString(R.string.get_verify_code), button.getText().toString());
    }
}
