/*
 * Robolectric tests that drive the gesture lock end to end against TestServer. They cover setting
 * a pattern from the settings page and turning it off, the lock shown when the app returns from
 * the background, the create screen's length and confirmation rules, the lockout after five wrong
 * patterns, the forgot-pattern password login, and a web page that logs in again with the gesture
 * token. Tests that need a pattern start with setGesture, and draw turns cell indexes into one
 * touch stroke. The app's static state is shared across tests, so freshStatics resets it before
 * each test and forgetGesture clears the pattern, token and stored gesture after it.
 */
package com.sollalia.ui.gesturelock;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.TestServer;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.main.MainActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.settings.SettingsPageActivity;
import com.sollalia.ui.settings.SettingsTest;
import com.sollalia.ui.widget.lockPatternView.LockPatternView;
import com.sollalia.ui.widget.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import unnamed.GesturePasswordStore;
import unnamed.PatternCell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
    static {
        // TestServer.get() runs once when the class loads, before any @Before method or test body
        // touches the server.
        TestServer.get();
    }

    @Before
    public void freshStatics() throws Exception {
        // Reuses the settings tests' static reset so every test begins from the same app-wide
        // state.
        SettingsTest.freshStatics();
    }

    /** Leaves no gesture, token or remembered pattern behind for the tests that follow. */
    @After
    public void forgetGesture() throws Exception {
        DRApplication.gesturePattern = null;
        DRApplication.getInstance().cacheManager.clearToken();
        DRApplication.getInstance().cacheManager.clearGesture();
        // The stored gesture is checked by polling, so the next test's setGesture can never find a
        // leftover pattern.
        TestServer.idleUntil(() -> !GesturePasswordStore.hasGestureSet());
    }

    @Test
    public void settingsTurnTheGestureOnAndOff() throws Exception {
        // A gesture must exist, or clicking the gesture row would open the create screen instead
        // of the unlock screen.
        setGesture();
        SettingsPageActivity settings = Robolectric.buildActivity(SettingsPageActivity.class).setup().get();
        // Turning it off asks for the pattern once more.
        settings.findViewById(R.id.layoutGesture).performClick();
        // The started-for-result intent is replayed into a real unlock activity, so the same
        // extras reach it as in the app.
        Intent off = shadowOf(settings).getNextStartedActivityForResult().intent;
        UnlockGesturePasswordActivity unlock = Robolectric.buildActivity(UnlockGesturePasswordActivity.class, off).setup().get();
        // This is the same 0-1-2-5-8 that setGesture stored, so the unlock screen finishes with
        // RESULT_OK.
        draw(unlock.findViewById(R.id.unlock_lockPattern), 0, 1, 2, 5, 8);
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
        // Clearing the stored gesture finishes asynchronously, so the test waits for it before
        // handing the result back.
        TestServer.idleUntil(() -> !GesturePasswordStore.hasGestureSet());
        // Delivers the OK to the settings page the way onActivityResult would, which is what shows
        // the prompt.
        shadowOf(settings).receiveResult(off, Activity.RESULT_OK, null);
        View prompt = settings.findViewById(R.id.promptView);
        assertTrue(prompt.isShown());
        // One second of main-looper time is enough for the prompt to hide, which shows it is only
        // temporary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(prompt.isShown());
    }

    @Test
    public void returningToTheAppShowsTheLockWhichLogsInWithTheStoredToken() throws Exception {
        List<PatternCell> pattern = setGesture();
        ActivityController<SettingsPageActivity> page = Robolectric.buildActivity(SettingsPageActivity.class).setup();
        // A single process for this package with background importance makes the restarted page
        // treat the app as coming back from the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(List.of(process));
        // The pause, stop and restart steps trigger the check, and the unlock screen must be the
        // next activity started.
        page.pause().stop().restart();
        Intent lock = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(UnlockGesturePasswordActivity.class.getName(), lock.getComponent().getClassName());

        // Dropping the in-memory pattern first proves that drawing it restores the pattern that
        // setGesture returned.
        DRApplication.gesturePattern = null;
        UnlockGesturePasswordActivity unlock = Robolectric.buildActivity(UnlockGesturePasswordActivity.class, lock).setup().get();
        draw(unlock.findViewById(R.id.unlock_lockPattern), 0, 1, 2, 5, 8);
        assertEquals(pattern, DRApplication.gesturePattern);
        // Logging in with the stored token goes over the network, so the test idles until unlock
        // finishes and then expects MainActivity.
        TestServer.idleUntil(unlock::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPatternMustHaveFourCellsAndBeDrawnTheSameTwice() throws Exception {
        // Opened directly with a token extra, without the settings page in front of it.
        CreateGesturePasswordActivity creator = Robolectric.buildActivity(CreateGesturePasswordActivity.class,
                new Intent().putExtra("token", "t")).setup().get();
        LockPatternView pad = creator.findViewById(R.id.create_lockPattern);
        // Three cells are under the four-cell minimum, so the stage becomes ChoiceTooShort and
        // nothing is kept as chosen.
        draw(pad, 0, 1, 2);
        assertEquals(CreateGesturePasswordActivity.Stage.ChoiceTooShort, CreateGesturePasswordActivity.getStage(creator));
        assertNull(creator.chosenPattern);

        // Four cells are accepted as a first choice, and the screen now waits for a confirming
        // stroke.
        draw(pad, 0, 3, 6, 7);
        assertEquals(CreateGesturePasswordActivity.Stage.NeedToConfirm, CreateGesturePasswordActivity.getStage(creator));
        // The confirmation adds cell 8, so it differs; the choice is dropped, the stage returns to
        // Introduction, the screen stays open and nothing is stored.
        draw(pad, 0, 3, 6, 7, 8);
        assertEquals(creator.getString(R.string.tip_gesture_not_match), creator.headerView.getText().toString());
        assertNull(creator.chosenPattern);
        assertEquals(CreateGesturePasswordActivity.Stage.Introduction, CreateGesturePasswordActivity.getStage(creator));
        assertFalse(creator.isFinishing());
        assertFalse(GesturePasswordStore.hasGestureSet());
    }

    @Test
    public void fiveWrongPatternsClearTheGestureAndGoToLogin() throws Exception {
        setGesture();
        UnlockGesturePasswordActivity unlock = Robolectric.buildActivity(UnlockGesturePasswordActivity.class).setup().get();
        LockPatternView pad = unlock.findViewById(R.id.unlock_lockPattern);
        TextView status = unlock.findViewById(R.id.unlock_status);
        // A two-cell stroke only raises a toast and leaves the fail count at 0, so too-short
        // strokes never use up a chance.
        draw(pad, 0, 1);
        assertEquals(unlock.getString(R.string.unlockGesturePassword_tooShortRetry), ShadowToast.getTextOfLatestToast());
        assertEquals(0, UnlockGesturePasswordActivity.getFailCount(unlock));
        // 6-7-8-5 differs from the stored 0-1-2-5-8; each try lowers the remaining chances shown,
        // from 4 down to 1.
        for (int chances = 4; chances >= 1; chances--) {
            draw(pad, 6, 7, 8, 5);
            assertEquals(unlock.getString(R.string.unlockgesturepassword_nTimesRetryPasswordLeft, chances), status.getText().toString());
        }
        assertFalse(unlock.isFinishing());
        // The fifth wrong stroke finishes the screen, starts the login screen, logs the user out
        // and clears the gesture in the background.
        draw(pad, 6, 7, 8, 5);
        assertTrue(unlock.isFinishing());
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(unlock).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(ServiceContext.getInstance().isLoggedIn());
        TestServer.idleUntil(() -> !GesturePasswordStore.hasGestureSet());
    }

    @Test
    public void forgottenPatternLogsInWithThePasswordAndClearsTheGesture() throws Exception {
        setGesture();
        // With show_unlock_forget set, the unlock screen offers the login-with-password path
        // exercised here.
        UnlockGesturePasswordActivity unlock = Robolectric.buildActivity(UnlockGesturePasswordActivity.class,
                new Intent().putExtra("show_unlock_forget", true)).setup().get();
        unlock.findViewById(R.id.unlock_login).performClick();
        // The first dialog's positive button leads to a second dialog that holds the password
        // field.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MyEditText) dialog.findViewById(R.id.password_input)).setText("demo1234");
        dialog.findViewById(android.R.id.button1).performClick();
        TestServer.idleUntil(unlock::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
        TestServer.idleUntil(() -> !GesturePasswordStore.hasGestureSet());
    }

    @Test
    public void signedInWebPageLogsInAgainWithTheGestureTokenThenLoadsAndCloses() throws Exception {
        setGesture();
        // The page lives on TestServer, so its cookie and login are handled by the same server as
        // the app.
        String link = TestServer.get().baseUrl() + "h5/my-account";
        SettingsPageActivity from = Robolectric.buildActivity(SettingsPageActivity.class).setup().get();
        // The option flags are passed exactly as the test needs them; the web screen is then built
        // from the intent it started.
        WebViewActivity.startWithOptions(from, link, "account", null, null, false, false, true, true);
        // The cookie read before the page opens must differ after the load, which shows a new
        // login took place using the gesture token.
        String session = CookieManager.getInstance().getCookie(link);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The load follows the login reply, so the test waits until the web view's last loaded URL
        // is the link.
        TestServer.idleUntil(() -> link.equals(shadowOf(web.webView).getLastLoadedUrl()));
        assertNotEquals(session, CookieManager.getInstance().getCookie(link));
        web.findViewById(R.id.backBtn).performClick();
        assertTrue(web.isFinishing());
    }

    /** Logs in as demo and sets the gesture 0-1-2-5-8 from the settings page, as a user does. */
    private static List<PatternCell> setGesture() throws Exception {
        // Every caller starts from a fresh demo session with no pending activity starts.
        TestServer.logInAndClearStarts("demo", "demo1234");
        SettingsPageActivity settings = Robolectric.buildActivity(SettingsPageActivity.class).setup().get();
        settings.findViewById(R.id.layoutGesture).performClick();
        // The create screen is started only after a reply comes back, so the test waits for a
        // started-for-result intent.
        TestServer.idleUntil(() -> shadowOf(settings).peekNextStartedActivityForResult() != null);
        Intent create = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(CreateGesturePasswordActivity.class.getName(), create.getComponent().getClassName());
        CreateGesturePasswordActivity creator = Robolectric.buildActivity(CreateGesturePasswordActivity.class, create).setup().get();
        LockPatternView pad = creator.findViewById(R.id.create_lockPattern);
        draw(pad, 0, 1, 2, 5, 8);
        // The first stroke is the choice and the second, identical one confirms it; only then does
        // the screen return RESULT_OK.
        draw(pad, 0, 1, 2, 5, 8);
        assertEquals(Activity.RESULT_OK, shadowOf(creator).getResultCode());
        // The gesture is saved asynchronously, so the test waits for the store to report it.
        TestServer.idleUntil(GesturePasswordStore::hasGestureSet);
        // Drops launches queued during setup, so a test's first getNextStartedActivity sees only
        // what the test itself caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Returns the app's in-memory pattern, which the background test compares after unlocking.
        return DRApplication.gesturePattern;
    }

    /** Draws the cells (row * 3 + column) in one stroke. */
    static void draw(LockPatternView view, int... cells) {
        // All events share one down time t, and their event times rise t, t+1, and so on, as in
        // one gesture.
        long t = SystemClock.uptimeMillis();
        // The view is split into a 3x3 grid of cells, each w wide and h tall.
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // For cell 5, the column is 5 % 3 = 2 and the row is 5 / 3 = 1, so the touch lands at
            // (2.5w, 1.5h), the middle of that cell.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, (cells[i] % 3 + 0.5f) * w, (cells[i] / 3 + 0.5f) * h, 0));
        }
        int last = cells[cells.length - 1];
        // ACTION_UP at the last cell's centre, timed after the last move, ends the stroke and
        // makes the view report the pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length, MotionEvent.ACTION_UP, (last % 3 + 0.5f) * w, (last / 3 + 0.5f) * h, 0));
    }
}
