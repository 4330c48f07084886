/*
 * Click handler for the confirm dialog's positive button; a click only dismisses the dialog it was
 * created with.
 */
package unnamed;

import android.view.View;

final class ConfirmDismissListener implements View.OnClickListener {
	private ConfirmDialog dialog;
	private ConfirmDialogBuilder builder;
	ConfirmDismissListener(ConfirmDialog dialog, ConfirmDialogBuilder builder) {
		this.dialog = dialog;
		this.builder = builder;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
