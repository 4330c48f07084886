/*
 * Completes a password unlock once the server reports success. It hides loading, clears the stored
 * gesture password if refresh was requested, closes the password dialog and finishes the unlock. A
 * failed response changes nothing here.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

public final class UnlockDialogResponseCallback implements ResponseCallback<JSONDeserializable> {
	
	private UnlockGesturePasswordActivity activity;
	private boolean refresh;
	public UnlockDialogResponseCallback(UnlockGesturePasswordActivity activity,boolean refresh){
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public final void onResponse(APIResponse<JSONDeserializable> response) {
		if (response.isSuccess()) {
			activity.hideLoading(false);
			if (refresh) {
				AppUtils.clearGesturePassword();
			}
			UnlockGesturePasswordActivity.getPasswordDialog(activity).dismiss();//关闭dialog
			AppUtils.finishUnlock(activity);
		}
	}
	
}
