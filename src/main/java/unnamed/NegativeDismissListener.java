/*
 * Click handler for the confirm dialog's negative button; like the positive one, a click only
 * dismisses its dialog.
 */
package unnamed;

import android.view.View;

final class NegativeDismissListener implements View.OnClickListener {
	private ConfirmDialog dialog;
	private ConfirmDialogBuilder builder;
	NegativeDismissListener(ConfirmDialog dialog, ConfirmDialogBuilder builder) {
		this.dialog = dialog;
		this.builder = builder;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
