/*
 * Runnable that opens the soft keyboard for the given edit text, using the context of the unlock
 * activity's password dialog; as a Runnable it can be posted to run later.
 */
package unnamed;

import com.sollalia.common.widget.MyEditText;
import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

public final class ShowSoftInputRunnable implements Runnable {
	
	private UnlockGesturePasswordActivity activity;
	private MyEditText text;
	public ShowSoftInputRunnable(UnlockGesturePasswordActivity activity,MyEditText text){
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void run() {//弹出输入法
		AppUtils.showSoftInput(UnlockGesturePasswordActivity.getPasswordDialog(activity).getContext(), text);
	}
	
}
