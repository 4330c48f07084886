/*
 * Drives the app's start-up screens under Robolectric, with the stub server started once for the
 * class. The first test clears any stored gesture and runs the welcome screen, which leads to the
 * introduction. It then goes through the introduction to its start button. After that, welcome
 * leads to the main screen, or to the unlock screen once a gesture is saved. The second test
 * covers the main screen's tabs while logged out and then logged in, and the register and notice
 * dialogs that appear on window focus. The helpers welcome and setGesture hold the shared steps,
 * and setGesture always puts the store back in a known state before the checks that follow it.
 */
package com.sollalia;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sollalia.main.MainActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;
import com.sollalia.ui.main.IntroductionActivity;
import com.sollalia.ui.main.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.ConfirmDialog;
import unnamed.GesturePasswordStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: welcome, the intro once, the unlock screen, the main screen's tabs and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Class level, so the base URL system property is already set when the first activity builds a
     * request.
     */
    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void introOnFirstRunOnlyThenMainOrUnlockScreen() throws Exception {
        // The introduction shows only while the first run is unrecorded, so the gesture is cleared
        // first to keep the unlock screen out of the way.
        setGesture(false);
        assertEquals(IntroductionActivity.class.getName(), welcome());

        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.pager);
        // Four pages, so index 3 is the last, which is where the start button is shown.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // Idling lets the pager lay out the newly selected page before its views are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager can hold several page views, and child order need not match page order, so
        // every child is checked and only the visible start button is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.intro_start_button);
            if (start.getVisibility() == View.VISIBLE) start.performClick();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // The introduction finishes as it starts the main screen, so it can't be reached with
        // back.
        assertTrue(intro.isFinishing());

        // The same welcome run now skips the introduction, which shows that pressing start
        // recorded the first run.
        assertEquals(MainActivity.class.getName(), welcome());
        setGesture(true);
        // The finally block removes the gesture even when the assertion fails, so later tests
        // start with no unlock screen.
        try {
            assertEquals(UnlockGesturePasswordActivity.class.getName(), welcome());
        } finally {
            setGesture(false);
        }
    }

    @Test
    public void mainScreenTabsAndDialogs() throws Exception {
        // Logged out, the personal tab must send the user to the login screen instead of switching
        // fragments.
        ServiceContext.getInstance().logout();
        setGesture(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HomePage").isVisible());
        main.findViewById(R.id.home_page_toggle).findViewWithTag("PersonalPage").performClick();
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Drops the main screen that the login started, so the next getNextStartedActivity sees
        // only what this test causes.
        TestServer.logInAndClearStarts("demo", "demo1234");
        // Set before the activity is built, so the register dialog is due when the window first
        // gains focus.
        ServiceContext.setRegisterIdentify(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The two dialogs are shown on focus, not in setup, so they exist only after this call.
        controller.windowFocusChanged(true);
        ConfirmDialog register = MainActivity.getRegisterDialog(main), notice = MainActivity.getNoticeDialog(main);
        assertTrue(register.isShowing());
        assertEquals(main.getString(R.string.warm_prompt), ((TextView) notice.findViewById(android.R.id.title)).getText().toString());
        // Dismisses both dialogs through their second button.
        register.findViewById(android.R.id.button2).performClick();
        notice.findViewById(android.R.id.button2).performClick();
        assertFalse(register.isShowing() || notice.isShowing());
        // The invest type arrives from the server on a background request, so the main looper is
        // run until it is stored.
        TestServer.idleUntil(() -> ServiceContext.getInvestType() != null);
        assertEquals("1", ServiceContext.getInvestType().getLevel());
        // Losing and regaining focus must reuse the same dialog objects, and the assertSame checks
        // prove no second pair was made.
        controller.windowFocusChanged(false).windowFocusChanged(true);
        assertSame(register, MainActivity.getRegisterDialog(main));
        assertSame(notice, MainActivity.getNoticeDialog(main));

        main.findViewById(R.id.home_page_toggle).findViewWithTag("PersonalPage").performClick();
        // Runs the fragment transaction the tab click posted, so visibility reflects the switch.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("PersonalPage").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("HomePage").isVisible());
    }

    /** The screen the welcome screen goes on to once its delay has passed. */
    private static String welcome() {
        // Each call builds a new welcome activity, so the decision is made again from whatever
        // state is stored at that moment.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Moves the looper clock 1.5 s ahead, past the delay after which welcome starts the next
        // screen and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(welcome.isFinishing());
        // Read from the application's shadow, which records starts made from any context, not only
        // from this activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private static void setGesture(boolean set) throws Exception {
        // Pattern cells are built from the escaped test string, and saving any pattern is enough
        // for the unlock screen to be chosen.
        GesturePasswordStore store = DRApplication.getInstance().getCacheManager();
        if (set) store.saveGesture(GesturePasswordStore.stringToPattern("\0\1\2\5"));
        else store.clearGesture();
        // Saving or clearing completes later, so this waits until hasGestureSet reports the
        // requested state. Without the wait, the next welcome call could read the old state.
        TestServer.idleUntil(() -> GesturePasswordStore.hasGestureSet() == set);
    }
}
