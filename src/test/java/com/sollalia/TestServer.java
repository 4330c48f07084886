/*
 * Keeps one stub server per class loader and points the app at it through the sollalia.baseUrl
 * system property. Tests then drive screens and wait for network replies by alternating
 * main-looper idling with short sleeps in idleUntil. logIn goes through the real login screen, and
 * Client talks to the same server directly with its own cookie session. Tests use Client to set up
 * accounts and to read the figures the screens should show.
 */
package com.sollalia;

import android.os.Looper;

import com.sollalia.common.widget.MyEditText;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.account.AccountLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** One stand-in server per JVM (per class loader), and waiting for its replies on the main looper. */
public final class TestServer {
    /**
     * Shared by every test in the class loader, and set only under the lock in get.
     */
    private static StubServer server;

    private TestServer() {
    }

    /** Starts the server once and points the app at it (sollalia.baseUrl). */
    public static synchronized StubServer get() {
        // Lazy, synchronized start, so concurrent callers still get a single server. Port 0 lets
        // the system pick any free port.
        if (server == null) {
            try {
                server = new StubServer(0).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Set on every call, not only the first, so a property changed elsewhere points back at
        // this server on the next get.
        System.setProperty("sollalia.baseUrl", server.baseUrl());
        return server;
    }

    /** Runs the main looper, with short sleeps for the network threads, until done holds (30 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is measured in wall time, because the network threads run in real time
        // while the looper clock does not advance on its own.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Runs the main-looper tasks that background replies have posted, which is where
            // callbacks update the app's state.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            // Yields to the network threads. With 20 ms sleeps, the loop checks the condition at
            // most about 1500 times before the 30 s deadline.
            Thread.sleep(20);
        }
    }

    /** Logs in through the login screen, as the user does, and waits until it closes. */
    public static AccountLoginActivity logIn(String loginId, String password) throws InterruptedException {
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((MyEditText) activity.findViewById(R.id.edt_phone_number)).setText(loginId);
        ((MyEditText) activity.findViewById(R.id.edt_password)).setText(password);
        // The click sends the login request, and the reply comes back through the main looper, so
        // the wait below is needed.
        activity.findViewById(R.id.btn_login).performClick();
        idleUntil(activity::isFinishing);
        // A finishing screen alone does not prove success, so the session state is checked as
        // well.
        if (!ServiceContext.getInstance().isLoggedIn()) throw new AssertionError("login failed");
        return activity;
    }

    /** Logs in as logIn does, then drops the screens the login started, for tests that go on from there. */
    public static void logInAndClearStarts(String loginId, String password) throws InterruptedException {
        logIn(loginId, password);
        // Clears starts recorded on the application shadow, such as the main screen the login
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A fresh phone number that no account holds yet. */
    public static String newPhone() {
        // nextInt gives 0 to 99,999,999, and %08d pads to eight digits, so 42 becomes
        // "13700000042". The result is always 11 digits.
        return "137" + String.format("%08d", new Random().nextInt(100_000_000));
    }

    /** Another client of the stand-in server, beside the app: it keeps the session cookie the server sets. */
    public static final class Client {
        /**
         * Holds only the cookie's name=value pair, sent back on each later call. It stays null
         * until the server sets a cookie.
         */
        private String session;

        public Client() {
        }

        public Client(String session) {
            this.session = session;
        }

        /** POSTs the form, or GETs the path when the form is null; returns the reply's body. */
        public String call(String path, String form) throws IOException {
            // Goes through get(), so the server is started even if no test has called get yet.
            HttpURLConnection c = (HttpURLConnection) new URL(get().baseUrl() + path).openConnection();
            if (session != null) c.setRequestProperty("Cookie", session);
            if (form != null) {
                // Turning on output makes HttpURLConnection send a POST, and the body is written
                // before the reply is read.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // HttpURLConnection throws here on a 4xx or 5xx status, so callers see an IOException,
            // not a reply body.
            try (InputStream in = c.getInputStream()) {
                String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // Keeps the part before the first semicolon, which drops attributes such as Path.
                // A reply without Set-Cookie leaves the earlier session in place.
                if (c.getHeaderField("Set-Cookie") != null) session = c.getHeaderField("Set-Cookie").split(";")[0];
                return reply;
            }
        }

        /** As call, and fails unless the server answers success. */
        public String succeed(String path, String form) throws IOException {
            String reply = call(path, form);
            // A plain substring check for the quoted word success anywhere in the body, with no
            // JSON parsing.
            if (!reply.contains("\"success\"")) throw new AssertionError(path + ": " + reply);
            return reply;
        }

        /** Registers an account for the phone as the registration screens do: captcha, SMS code, register. */
        public void register(String phone, String password) throws IOException {
            // The captcha must come from the server's latest one, and the SMS code is read only
            // after fetchRegCode has run for this phone, so the two calls must stay in this order.
            succeed("dr/coffee/user/fetchRegCode", "phone=" + phone + "&captcha=" + get().lastCaptcha());
            succeed("dr/coffee/user/register", "phone=" + phone + "&verifyCode=" + get().lastSmsCode(phone)
                    + "&password=" + password + "&confirmPassword=" + password);
        }
    }
}
