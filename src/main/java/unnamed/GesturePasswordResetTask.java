/*
 * Runnable that, when run, clears the pattern shown on the indicator view of the gesture-password
 * creation activity it holds.
 */
package unnamed;

import com.sollalia.ui.gesturelock.CreateGesturePasswordActivity;

public final class GesturePasswordResetTask implements Runnable {
	private CreateGesturePasswordActivity activity;

	public GesturePasswordResetTask(CreateGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
        CreateGesturePasswordActivity.getIndicatorView(activity).clearPattern();
	}
}
