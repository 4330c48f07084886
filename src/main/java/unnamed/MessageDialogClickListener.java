package unnamed;

import android.content.DialogInterface;

import com.sollalia.base.BaseFragmentActivity;

/**
 * Closes the message dialog.
 */
public final class MessageDialogClickListener implements DialogInterface.OnClickListener {
	private BaseFragmentActivity activity;

	public MessageDialogClickListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
