/*
 * Counts down a lockout on the unlock screen, writing the remaining seconds into the status view
 * on each tick. When it finishes, it re-enables the pattern view and resets the fail count to 0.
 */
package unnamed;

import android.os.CountDownTimer;

import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

final class LockoutCountDownTimer extends CountDownTimer {

	private LockoutStartRunnable owner;
	
	LockoutCountDownTimer(LockoutStartRunnable owner,long millisInFuture, long countDownInterval) {
		// The duration is fixed at 30 001 ms with a tick every 1000 ms, whatever values are passed
		// in.
		super(30 * 1000 + 1, 1000);
		this.owner = owner;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Example: with 5 400 ms left the view shows 5 − 1 = 4. Below 2 000 ms the result is 0, so
		// the other message and color are used.
		final int secondsCountdown = (int) (millisUntilFinished / 1000) - 1;
		if (secondsCountdown > 0) {
			UnlockGesturePasswordActivity.getStatusView(owner.activity).setText(owner.activity.getString(2131493564,secondsCountdown));
			UnlockGesturePasswordActivity.getStatusView(owner.activity).setTextColor(-0x10000);
		} else {
			UnlockGesturePasswordActivity.getStatusView(owner.activity).setText(owner.activity.getString(2131493563));
			UnlockGesturePasswordActivity.getStatusView(owner.activity).setTextColor(-1);
		}
	}

	@Override
	public final void onFinish() {
		UnlockGesturePasswordActivity.getLockPatternView(owner.activity).setEnabled(true);
		UnlockGesturePasswordActivity.resetFailCount(owner.activity, 0);
	}
	
}
