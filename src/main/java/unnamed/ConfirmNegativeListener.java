/*
 * Negative button of the cancel-transfer confirmation. It only dismisses the dialog, leaving the
 * pending transfer in place and sending no request.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.myplans.MyPlansDetailsActivity;

/** Keeps the pending transfer and closes the dialog. */
public final class ConfirmNegativeListener implements View.OnClickListener {
	private ConfirmDialog dialog;

	public ConfirmNegativeListener(MyPlansDetailsActivity activity, ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
