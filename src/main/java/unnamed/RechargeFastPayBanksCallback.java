/*
 * Stores the fast pay bank list from the response's data on the activity, then recalculates the
 * limit display from that stored list.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.FastPayBanksListContent;
import com.sollalia.ui.homepage.RechargeActivity;

/** 快捷支付银行列表的网络回调 */
public final class RechargeFastPayBanksCallback implements
		ApiCallback<FastPayBanksListContent> {
	private RechargeActivity activity;

	public RechargeFastPayBanksCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<FastPayBanksListContent> response) {
		// The bank list is stored first so that updateLimitStatic works from the new list.
		RechargeActivity.setFastPayBanks(activity, response.data);
		RechargeActivity.updateLimitStatic(activity);
	}
}
