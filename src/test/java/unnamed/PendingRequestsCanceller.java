package unnamed;

import com.sollalia.DRApplication;
import com.sollalia.TestServer;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Cancels, before each test sets up its application, the requests that an earlier test left in
 * flight: the app's queue outlives an application in this JVM, and a late reply would otherwise be
 * delivered to the old screens while the next test's application is not there yet. The image loader
 * goes too: a batch of images it had posted to the reset main looper would block its later batches.
 * A test in another graphics mode runs in a sandbox of its own, with its own stand-in server: the
 * app is pointed back at this sandbox's server.
 */
public final class PendingRequestsCanceller implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        TestServer.get();
        if (DRApplication.getInstance() != null) {
            ApiRequestQueue.getInstance().volleyQueue.cancelAll(request -> true);
        }
        try {
            Field loaders = RequestQueue.class.getDeclaredField("instance");
            loaders.setAccessible(true);
            loaders.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
