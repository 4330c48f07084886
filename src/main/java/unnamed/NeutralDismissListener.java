/*
 * Click handler for the confirm dialog's neutral button; a click only dismisses the dialog passed
 * in at construction.
 */
package unnamed;

import android.view.View;

final class NeutralDismissListener implements View.OnClickListener {
	private ConfirmDialog dialog;
	private ConfirmDialogBuilder builder;
	NeutralDismissListener(ConfirmDialog dialog, ConfirmDialogBuilder builder) {
		this.dialog = dialog;
		this.builder = builder;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
