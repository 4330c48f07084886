/*
 * Runnable that, when run, clears any pattern drawn on the lock pattern view of the
 * gesture-password creation activity it holds.
 */
package unnamed;

import com.sollalia.ui.gesturelock.CreateGesturePasswordActivity;

public final class GesturePasswordHintTask implements Runnable {
	private CreateGesturePasswordActivity activity;

	public GesturePasswordHintTask(CreateGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
        CreateGesturePasswordActivity.getLockPatternView(activity).clearPattern();
	}
}
