/*
 * Starts every activity the manifest declares, first logged out and then logged in as guest.
 * Instead of stopping at the first problem, it collects faults: exceptions, new crash log entries,
 * and dialog or toast texts that report a missing resource or a server error. Before and after
 * each test, the user is logged out on the server and in the app. openAll records the crash log,
 * dialog and toast counts before each screen, so told and the log check see only what that screen
 * produced. Two further tests check the connectivity receiver's flag and toast, and that an
 * uncaught exception on another thread reaches the crash log.
 */
package com.sollalia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollalia.common.widget.MyEditText;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api_v2.content.WaitingList;
import com.sollalia.net.api_v3.content.HoldProductListContent;
import com.sollalia.net.api_v3.content.ProductDetailCMSContent;
import com.sollalia.net.api_v3.content.ProductDetailContent;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.settings.SettingsContactUsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.CrashLogs;
import unnamed.LogoutRequest;
import unnamed.RequestHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each screen in the manifest opens from a plain intent (or finishes cleanly) and survives its first replies. */
@RunWith(RobolectricTestRunner.class)
public class ManifestScreensTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    /** Ends the session on the server too: the HTTP cookies outlive an application in this JVM. */
    @Before
    @After
    public void logOut() throws InterruptedException {
        // A one-element array lets the callbacks set the flag; either callback ends the wait, so a
        // failed logout does not hang the test.
        boolean[] done = {false};
        new RequestHelper(r -> done[0] = true).send(this, new LogoutRequest(), r -> done[0] = true);
        TestServer.idleUntil(() -> done[0]);
        if (ServiceContext.getInstance().isLoggedIn()) ServiceContext.getInstance().logout();
    }

    @Test
    public void everyManifestScreenOpens() throws Exception {
        assertNoFaults(openAll());
    }

    @Test
    public void everyManifestScreenOpensForALoggedInUser() throws Exception {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((MyEditText) login.findViewById(R.id.edt_phone_number)).setText("guest");
        ((MyEditText) login.findViewById(R.id.edt_password)).setText("guest1234");
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the login reply so the screens below open with a logged-in user.
        TestServer.idleUntil(() -> ServiceContext.getInstance().isLoggedIn());
        assertNoFaults(openAll());
    }

    private static void assertNoFaults(List<String> faults) {
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    private static List<String> openAll() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities;
        // Guards against an empty activity list letting the test pass with nothing opened.
        assertTrue(activities.length > 50);
        List<String> faults = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // asSubclass throws for a declared class that is not an Activity; that, like any
                // other error, is caught below as a fault for this screen.
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
                extras(type.getSimpleName(), intent);
                // Counts taken here let the checks after this screen see only the logs, dialogs
                // and toasts it caused.
                int logs = CrashLogs.getLogs().size();
                int dialogs = ShadowDialog.getShownDialogs().size(), toasts = ShadowToast.shownToastCount();
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
                // Five rounds of 100 ms of looper time plus a 20 ms real sleep give background
                // replies real time to arrive and posted callbacks time to run, about half a
                // simulated second in all.
                for (int i = 0; i < 5; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20);
                }
                String told = told(dialogs, toasts);
                if (told.contains("not found:") || told.contains("server error:")) faults.add(info.name + " told: " + told);
                // Running the rest of the lifecycle also catches errors thrown in pause, stop and
                // destroy.
                screen.pause().stop().destroy();
                List<String> now = CrashLogs.getLogs();
                if (now.size() > logs) faults.add(info.name + " caught: " + now.get(now.size() - 1));
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                // The trace is cut at the first Robolectric frame, so the report keeps the
                // exception and the app's frames.
                faults.add(info.name + ": " + trace.toString().split("\n\tat org.robolectric")[0]);
            }
        }
        return faults;
    }

    /** The texts of the dialogs shown and the last toast since the counts given. */
    private static String told(int dialogs, int toasts) {
        StringBuilder texts = new StringBuilder();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Only dialogs shown after the given count are read: with 3 dialogs before and 4 after,
        // just the fourth.
        for (Dialog dialog : shown.subList(dialogs, shown.size())) texts(dialog.getWindow().getDecorView(), texts);
        // The latest toast is appended only if at least one new toast was shown.
        return ShadowToast.shownToastCount() > toasts ? texts + ShadowToast.getTextOfLatestToast() : texts.toString();
    }

    private static void texts(View view, StringBuilder into) {
        // Walking the tree depth-first, each TextView, buttons included, adds its text and a '|';
        // a dialog with the title Error and an OK button gives "Error|OK|".
        if (view instanceof TextView) into.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void connectivityBroadcastUpdatesTheFlagAndTellsTheScreenInFront() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Focusing the window makes this the screen in front, the one expected to show the toast.
        Robolectric.buildActivity(SettingsContactUsActivity.class).setup().windowFocusChanged(true);
        assertTrue(DRApplication.isNetworkConnected);

        // Every network is marked disconnected so that none is left connected when the receiver
        // checks.
        for (NetworkInfo info : cm.getAllNetworkInfo()) shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast to the receiver before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DRApplication.isNetworkConnected);
        assertEquals(app.getString(R.string.noInternetConnectivity), ShadowToast.getTextOfLatestToast());

        shadowOf(cm.getAllNetworkInfo()[0]).setConnectionStatus(NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DRApplication.isNetworkConnected);
    }

    @Test
    public void uncaughtErrorIsWrittenToTheCrashLog() throws Exception {
        assertSame(CrashLogs.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // each application this JVM created chained its handler onto the last; start a chain of one
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashLogs.init(RuntimeEnvironment.getApplication());
        int before = CrashLogs.getLogs().size();
        // Throwing on a new thread sends the exception to the default handler rather than to the
        // test.
        new Thread(() -> {
            throw new IllegalStateException("crash-test");
        }).start();
        // Polls every 20 ms for up to ten seconds, since the handler runs on the other thread.
        long end = System.currentTimeMillis() + 10_000;
        while (!CrashLogs.getLogs().toString().contains("crash-test") && System.currentTimeMillis() < end) Thread.sleep(20);
        List<String> logs = CrashLogs.getLogs();
        // Exactly one entry must be added, starting with FATAL and naming the exception and its
        // message.
        assertEquals(before + 1, logs.size());
        assertTrue(logs.get(before), logs.get(before).startsWith("FATAL") && logs.get(before).contains("IllegalStateException: crash-test"));
    }

    /** The extras a screen's code reads without a fallback, as its callers give them. */
    private static void extras(String screen, Intent intent) {
        if (screen.equals("BlankActivity")) intent.putExtra("layoutId", R.layout.activity_about);
        if (screen.equals("ProductInvestDetailActivity")) {
            intent.putExtra("investmentDetail", new ArrayList<>(List.of(new ProductDetailCMSContent.InvestmentDetailBean())));
        }
        if (screen.equals("MyPlansQueueDetailsActivity")) intent.putExtra("waiting_item", new WaitingList.WaitingListItem());
        if (screen.equals("RedeemConfirmActivity")) {
            intent.putExtra("product", new HoldProductListContent.HoldListProduct()).putExtra("product_details", new ProductDetailContent());
        }
        // These extras go on every screen's intent, whichever screen it is.
        intent.putExtra("email", "13800000000").putExtra("phone_number", "13800000000");
        intent.putExtra("recharge_phone", "13800000000").putExtra("recharge_amount", "100");
    }
}
