/*
 * Click handler that only dismisses the ConfirmDialog it was built with.
 */
package unnamed;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

	private ConfirmDialog dialog;

	DismissDialogListener(PasswordLoginClickListener owner, ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
