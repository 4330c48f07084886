/*
 * After a recharge is confirmed, opens the payment result screen and closes the recharge screen.
 * The transaction id from the reply data and the reply's message go along as extras. A null reply
 * or null data only hides loading.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.ConfirmAddFundContent;
import com.sollalia.ui.account.payment.LLPayResultActivity;
import com.sollalia.ui.homepage.RechargeActivity;

/** 确认充值 */
public final class ConfirmAddFundCallback implements
		ApiCallback<ConfirmAddFundContent> {
	private RechargeActivity activity;

	public ConfirmAddFundCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<ConfirmAddFundContent> response) {
		activity.hideLoading(false);
		if ((null == response)
				|| (null == response.data))
			return;
		final ConfirmAddFundContent responseData = response.data;
		Intent intent = new Intent(activity, LLPayResultActivity.class);
		intent.putExtra("transId", responseData.getTransId());
		// errMsg is read from the response envelope rather than from the content object, and it is
		// passed along on every non-null reply.
		intent.putExtra("errMsg", response.getMessage());
		activity.startActivity(intent);
		activity.finish();
	}
}
