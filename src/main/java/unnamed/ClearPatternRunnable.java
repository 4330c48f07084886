/*
 * Runnable that clears whatever pattern is drawn on the unlock activity's lock pattern view, so it
 * can be posted or run later as a reset.
 */
package unnamed;

import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

public final class ClearPatternRunnable implements Runnable {
	
	private UnlockGesturePasswordActivity activity;
	
	public ClearPatternRunnable(UnlockGesturePasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		UnlockGesturePasswordActivity.getLockPatternView(activity).clearPattern();
	}
	
}
