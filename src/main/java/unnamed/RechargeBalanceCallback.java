/*
 * Shows the rechargeable balance: it reads the content field of the raw JSON body, formats it as
 * an amount and makes the balance text visible.
 */
package unnamed;

import android.view.View;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api.content.BalanceContent;
import com.sollalia.ui.homepage.RechargeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** 获取可充值余额回调 */
public final class RechargeBalanceCallback implements
		ApiCallback<BalanceContent> {
	private RechargeActivity activity;

	public RechargeBalanceCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<BalanceContent> response) {
		// A null response is ignored, and the balance view stays as it was.
		if (null != response)
			try {
				// This reads the raw body rather than the typed data. If content is not a number,
				// a JSONException is logged and the balance view is left unchanged.
				JSONObject json = new JSONObject(response.body);
				// getDouble also accepts a numeric string such as "12.5", while a missing content
				// field throws and is caught below.
				double accountValue = json.getDouble("content");
				RechargeActivity.getBalanceText(activity).setVisibility(View.VISIBLE);
				RechargeActivity.getBalanceText(activity).setText(MoneyFormatter.formatAmount(accountValue));
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
}
