/*
 * Button listener for error dialogs. Whichever button is pressed, it dismisses the dialog it was
 * called from and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.sollalia.base.BaseFragmentActivity;

/**
 * Closes the error dialog.
 */
public class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	public ErrorDialogClickListener(BaseFragmentActivity activity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
