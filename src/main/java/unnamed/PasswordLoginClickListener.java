/*
 * Each click builds a new ConfirmDialog, sets its title, and gives both buttons listeners that
 * receive this object and the dialog, then shows it.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

/**
 * Asks for confirmation before the forgot-password flow; cancelling only closes the dialog.
 */
public final class PasswordLoginClickListener implements View.OnClickListener {
	
	/**
	 * Package-private, so classes in this package that are handed this object can read the
	 * activity through it.
	 */
	final UnlockGesturePasswordActivity activity;
	
	public PasswordLoginClickListener(UnlockGesturePasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setTitle(2131493561);
		// Confirm opens the password dialog in its refresh mode.
		dialog.setPositiveButton(activity.getString(2131493136),new ForgotPasswordConfirmListener(this, dialog));
		// The negative listener gets the same pair of this object and the dialog as the positive
		// one.
		dialog.setNegativeButton(activity.getString(2131493132), new DismissDialogListener(this, dialog));
		dialog.show();
	}
	
}
