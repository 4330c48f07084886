package com.sollalia;

import android.os.Looper;

import com.sollalia.common.widget.MyEditText;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.account.AccountLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** One stand-in server per JVM (per class loader), and waiting for its replies on the main looper. */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    /** Starts the server once and points the app at it (sollalia.baseUrl). */
    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = new StubServer(0).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("sollalia.baseUrl", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper, with short sleeps for the network threads, until done holds (30 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            Thread.sleep(20);
        }
    }

    /** Logs in through the login screen, as the user does, and waits until it closes. */
    public static AccountLoginActivity logIn(String loginId, String password) throws InterruptedException {
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((MyEditText) activity.findViewById(R.id.edt_phone_number)).setText(loginId);
        ((MyEditText) activity.findViewById(R.id.edt_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        idleUntil(activity::isFinishing);
        if (!ServiceContext.getInstance().isLoggedIn()) throw new AssertionError("login failed");
        return activity;
    }

    /** Logs in as logIn does, then drops the screens the login started, for tests that go on from there. */
    public static void logInAndClearStarts(String loginId, String password) throws InterruptedException {
        logIn(loginId, password);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
