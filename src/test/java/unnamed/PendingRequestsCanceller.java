/*
 * Plugs into Robolectric's test-environment lifecycle so that the reset runs before every test's
 * application is set up. The steps run in order: make sure the server exists, stop the countdown
 * threads, cancel the API queue's requests, then drop the image loader's singleton. The order
 * matters because the countdown has to end before the main looper reset that follows.
 */
package unnamed;

import com.sollalia.DRApplication;
import com.sollalia.TestServer;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Cancels, before each test sets up its application, the requests that an earlier test left in
 * flight: the app's queue outlives an application in this JVM, and a late reply would otherwise be
 * delivered to the old screens while the next test's application is not there yet. The image loader
 * goes too: a batch of images it had posted to the reset main looper would block its later batches.
 * A test in another graphics mode runs in a sandbox of its own, with its own stand-in server: the
 * app is pointed back at this sandbox's server. The SMS code countdown goes too (see runOutCountdowns).
 */
public final class PendingRequestsCanceller implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        TestServer.get();
        runOutCountdowns();
        // This is skipped while no application exists, as before the first test.
        if (DRApplication.getInstance() != null) {
            // The filter matches every request, whatever its tag.
            ApiRequestQueue.getInstance().volleyQueue.cancelAll(request -> true);
        }
        try {
            // Nulling the static instance field makes the next RequestQueue.getInstance build a
            // fresh loader. If the field is missing or renamed, setup fails with
            // IllegalStateException.
            Field loaders = RequestQueue.class.getDeclaredField("instance");
            loaders.setAccessible(true);
            loaders.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The new-phone screen's SMS code countdown is a thread (VerifyCodeCountdownRunnable) that sends its button
     * a message a second for a minute, so it outlives the test that started it. A message that came
     * after Robolectric resets the main looper, before the next application is made, set the old
     * button's text, and the frame that followed laid out the old screen with no application there.
     * Each interrupt cuts one of its sleeps short, so it is interrupted until it ends, now, before the
     * reset, which drops what it sent.
     */
    private static void runOutCountdowns() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A countdown thread is recognised by any stack frame belonging to
            // VerifyCodeCountdownRunnable.
            if (Arrays.stream(thread.getStackTrace()).anyMatch(f -> f.getClassName().equals(VerifyCodeCountdownRunnable.class.getName()))) {
                try {
                    while (thread.isAlive()) {
                        thread.interrupt();
                        // Each pass waits at most 1 ms, then interrupts again, until the thread
                        // has died.
                        thread.join(1);
                    }
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
