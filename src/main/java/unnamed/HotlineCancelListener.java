/*
 * Cancel button of the hotline dialog on the about screen; the dialog is fetched from the activity
 * at click time and dismissed.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.about.AboutActivity;

/** Closes the hotline dialog. */
public final class HotlineCancelListener implements View.OnClickListener {
	private AboutActivity activity;

	public HotlineCancelListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AboutActivity.getHotlineDialog(activity).dismiss();
	}
}
