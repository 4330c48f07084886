/*
 * Click handler that dismisses its ConfirmDialog, then opens the password dialog of the owner's
 * unlock activity with true as its flag.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

final class ForgotPasswordConfirmListener implements View.OnClickListener {

	private PasswordLoginClickListener owner;
	private ConfirmDialog        dialog;
	
	ForgotPasswordConfirmListener(PasswordLoginClickListener owner,ConfirmDialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		UnlockGesturePasswordActivity.showPasswordDialog(owner.activity, true);
	}

}
