/*
 * Starts a lockout on the unlock screen: it clears and disables the pattern view, starts a
 * LockoutCountDownTimer that re-enables it later, and stores the timer on the activity.
 */
package unnamed;

import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

public final class LockoutStartRunnable implements Runnable {
	
	/**
	 * Package-visible so the timer can reach the activity through this owner.
	 */
	final UnlockGesturePasswordActivity activity;
	
	public LockoutStartRunnable(UnlockGesturePasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		UnlockGesturePasswordActivity.getLockPatternView(activity).clearPattern();
		UnlockGesturePasswordActivity.getLockPatternView(activity).setEnabled(false);
		LockoutCountDownTimer timer = new LockoutCountDownTimer(this,30 * 1000 + 1, 1000);
		timer.start();
		UnlockGesturePasswordActivity.setLockTimer(activity, timer);
	}
	
}
