/*
 * Positive button of the cancel-transfer confirmation. It dismisses the dialog, then asks the
 * activity to cancel the trade.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.myplans.MyPlansDetailsActivity;

/** Confirms cancelling the pending transfer. */
public final class ConfirmPositiveListener implements View.OnClickListener {
	private MyPlansDetailsActivity activity;
	private ConfirmDialog dialog;

	public ConfirmPositiveListener(MyPlansDetailsActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Closed before the cancel starts, so the dialog is gone whatever the request does.
		dialog.dismiss();
		MyPlansDetailsActivity.cancelTrade(activity);
	}
}
