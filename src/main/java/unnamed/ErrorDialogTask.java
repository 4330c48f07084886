/*
 * Builds an error dialog that shows the message under the default dialog title, passing null as
 * the second ConfirmDialogBuilder argument.
 */
package unnamed;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;

/**
 * An error message for ConfirmDialogBuilder, under the default dialog title.
 */
public final class ErrorDialogTask extends ConfirmDialogBuilder {
	public ErrorDialogTask(BaseFragmentActivity activity, String message) {
		super(activity, null, activity.getString(R.string.dialog_title_default), message);
	}
}
