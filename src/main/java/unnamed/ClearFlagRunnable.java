/*
 * When run, calls MainActivity.clearExitPending with the held activity and false, so the call can
 * be scheduled as a Runnable.
 */
package unnamed;

import com.sollalia.main.MainActivity;

public final class ClearFlagRunnable implements Runnable {

    private MainActivity activity;

    public ClearFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        MainActivity.clearExitPending(activity, false);
    }
}
