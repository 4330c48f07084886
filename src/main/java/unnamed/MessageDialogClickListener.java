/*
 * Behaves exactly as ErrorDialogClickListener for the given activity and adds no state or
 * behaviour of its own.
 */
package unnamed;

import com.sollalia.base.BaseFragmentActivity;

/**
 * Closes the message dialog.
 */
public final class MessageDialogClickListener extends ErrorDialogClickListener {
	public MessageDialogClickListener(BaseFragmentActivity activity) {
		super(activity);
	}
}
