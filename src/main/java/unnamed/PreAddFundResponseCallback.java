/*
 * Handles the reply to a request for a recharge SMS code: on success it stores the transaction id
 * and starts the activity's countdown, otherwise it shows a failure toast.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.PreAddFundContent;
import com.sollalia.ui.dialog.RechargeVerificationCodeActivity;

public final class PreAddFundResponseCallback implements ResponseCallback<PreAddFundContent> {
	private RechargeVerificationCodeActivity activity;

	public PreAddFundResponseCallback(RechargeVerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<PreAddFundContent> response) {
		// Loading is hidden first, so it disappears even when a null response or null content
		// returns early without a toast.
		activity.hideLoading(false);
		if (response == null || response.content == null)
			return;
		PreAddFundContent requestAddFundTransId = response.content;
		if ("SUCCESS".equalsIgnoreCase(requestAddFundTransId.getResultType())) {
            RechargeVerificationCodeActivity.setTransId(activity, String.valueOf(requestAddFundTransId.getTransId()));
            // The countdown runnable is posted on the activity's handler to run 1000 ms later.
            RechargeVerificationCodeActivity.getHandler(activity).postDelayed(RechargeVerificationCodeActivity.getCountdownRunnable(activity), 1000L);
		} else {
			AppUtils.showToast(activity, "获取短信验证码失败，请稍后再试！");
		}
	}
}
