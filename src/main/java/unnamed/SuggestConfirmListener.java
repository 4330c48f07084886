/*
 * On any click, fetches the suggestion dialog through AboutActivity's static accessor and
 * dismisses it; nothing else happens.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.about.AboutActivity;

/** Closes the suggestion dialog. */
public final class SuggestConfirmListener implements View.OnClickListener {
	private AboutActivity activity;

	public SuggestConfirmListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AboutActivity.getSuggestDialog(activity).dismiss();
	}
}
