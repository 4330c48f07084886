/*
 * Click handler that opens the unlock activity's password dialog with false as its flag, where
 * ForgotPasswordConfirmListener passes true.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

public final class UnlockClickListener implements View.OnClickListener {
	private UnlockGesturePasswordActivity activity;
	public UnlockClickListener(UnlockGesturePasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UnlockGesturePasswordActivity.showPasswordDialog(activity, false);
	}
	
}
