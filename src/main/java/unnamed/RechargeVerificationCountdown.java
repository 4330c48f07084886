/*
 * Each run either shows the seconds left and posts itself again 1000 ms later, or at zero restores
 * the button and posts nothing more. The count lives in this object, so posting the same instance
 * twice would make it count down twice a second.
 */
package unnamed;

import com.sollalia.R;
import com.sollalia.ui.dialog.RechargeVerificationCodeActivity;

/**
 * Counts the verification button down once a second, re-posting itself on the activity's handler
 * until it reaches zero.
 */
public final class RechargeVerificationCountdown implements Runnable {
	private RechargeVerificationCodeActivity activity;

	public RechargeVerificationCountdown(RechargeVerificationCodeActivity activity) {
		this.activity = activity;
		// Starts at 60, so the first run shows 60.
		second = MAX_SECONDS;
	}
	private int second;
	private static final int MAX_SECONDS = 60;

	@Override
	public final void run() {
		// Nothing is posted at zero, so the countdown ends here; setting the count back to 60 lets
		// the same instance be posted again for a new countdown.
		if (second == 0) {
            RechargeVerificationCodeActivity.getBtnGetVerification(activity).setText(activity.getString(R.string.get_verification));
            RechargeVerificationCodeActivity.getBtnGetVerification(activity).setEnabled(true);
            second = MAX_SECONDS;
		} else {
            // Disabled on every tick so the button can't be tapped during the count.
            RechargeVerificationCodeActivity.getBtnGetVerification(activity).setEnabled(false);
            // Shows the value and then decrements, so the text runs 60 down to 1. The run at 0
            // re-enables the button and resets to 60.
            RechargeVerificationCodeActivity.getBtnGetVerification(activity).setText(activity.getString(R.string.get_verification_left, second--));

			// Posting this same object carries the count over from one tick to the next.
			RechargeVerificationCodeActivity.getHandler(activity).postDelayed(this, 1000);
		}
	}
}
