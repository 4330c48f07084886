/*
 * Cancels the password dialog of the gesture-unlock screen: it hides the soft keyboard for the
 * given edit text through the dialog's context, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.sollalia.common.widget.MyEditText;
import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

public final class CancelInputClickListener implements View.OnClickListener {
	
	private UnlockGesturePasswordActivity activity;
	private MyEditText text;
	public CancelInputClickListener(UnlockGesturePasswordActivity activity,MyEditText text){
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void onClick(View v) {
		// The keyboard is hidden first, while the dialog is still showing.
		AppUtils.hideSoftInput(UnlockGesturePasswordActivity.getPasswordDialog(activity).getContext(), text);
		UnlockGesturePasswordActivity.getPasswordDialog(activity).dismiss();
	}
	
}
