/*
 * Runnable that clears the pattern on the unlock activity's indicator view, the view that pattern
 * callbacks fill with the last completed gesture.
 */
package unnamed;

import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

public final class ClearSecondaryPatternRunnable implements Runnable {
	
	private UnlockGesturePasswordActivity activity;
	public ClearSecondaryPatternRunnable(UnlockGesturePasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		UnlockGesturePasswordActivity.getIndicatorView(activity).clearPattern();
	}
	
}
