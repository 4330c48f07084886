/*
 * Handles a verification response on the unlock screen. Loading is hidden whatever the outcome,
 * and only a successful response marks the app unlocked and calls callGotoMain.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

public final class VerifyResponseCallback implements ResponseCallback<JSONDeserializable>{
	
	private UnlockGesturePasswordActivity activity;
	
	public VerifyResponseCallback(UnlockGesturePasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<JSONDeserializable> response) {
		activity.hideLoading(true);
		if (response.isSuccess()) {
			AppUtils.markUnlocked(activity);
			UnlockGesturePasswordActivity.callGotoMain(activity);
		}
		
	}
	
}
