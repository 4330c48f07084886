/*
 * Confirm button of the hotline dialog: the dialog is dismissed first, then the dialer opens.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sollalia.ui.about.AboutActivity;

/** Closes the hotline dialog and opens the dialer with the hotline number. */
public final class HotlineConfirmListener implements View.OnClickListener {
	private AboutActivity activity;

	public HotlineConfirmListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AboutActivity.getHotlineDialog(activity).dismiss();
		// ACTION_DIAL fills in the number but leaves placing the call to the user, so no call
		// permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:4001234567"));
		activity.startActivity(intent);
	}
}
