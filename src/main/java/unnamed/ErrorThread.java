/*
 * Shows the crash_info toast and passes the error to CrashLogs.handleException, both on a thread
 * of its own.
 */
package unnamed;

import com.sollalia.R;
import android.os.Looper;

final class ErrorThread extends Thread {
    private CrashLogs handler;
    private Throwable error;

    ErrorThread(CrashLogs handler, Throwable error) {
        this.handler = handler;
        this.error = error;
    }

    public final void run() {
        // A toast needs a Looper on the calling thread; loop() then keeps this thread alive to
        // process it.
        Looper.prepare();
        AppUtils.showToast(handler.context, R.string.crash_info, new Object[0]);
        handler.handleException(error, true);
        Looper.loop();
    }
}
