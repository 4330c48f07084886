package unnamed;

import android.content.DialogInterface;

import com.sollalia.base.BaseFragmentActivity;

/**
 * Closes the error dialog.
 */
public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	private BaseFragmentActivity activity;

	public ErrorDialogClickListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
