/*
 * Handles the card-BIN lookup reply on the real-name screen. A non-null reply shows the bank name
 * row and sets the bank's icon. It then either matches the name against the supported-bank list
 * the activity already holds, or asks the activity to refresh that list.
 */
package unnamed;

import android.view.View;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.QueryCardBinContent;
import com.sollalia.ui.homepage.RealNameAuthenticationActivity;

/** 查询成功，获得银行信息 */
public final class BankCardBinCallback implements ApiCallback<QueryCardBinContent> {
	private RealNameAuthenticationActivity activity;

	public BankCardBinCallback(RealNameAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<QueryCardBinContent> response) {
		// Loading is hidden before the null checks, so an empty reply still ends the wait but
		// leaves the bank row unchanged.
		activity.hideLoading(false);
		if ((null == response)
				|| (null == response.data))
			return;
		final QueryCardBinContent responseData = response.data;
		responseData.getBankTp();
		String bankName = responseData.getBankName();
		responseData.getCardTp();
		RealNameAuthenticationActivity.getLayoutBankName(activity).setVisibility(View.VISIBLE);
		RealNameAuthenticationActivity.getTvBankName(activity).setText(bankName);
		RealNameAuthenticationActivity.getIvBankIcon(activity).setBackgroundResource(
				InstitutionIconUtils.getIconResId(bankName));
		// showBankInfo runs only against a loaded, non-empty supported-bank list; a null or empty
		// list triggers a refresh instead.
		if ((RealNameAuthenticationActivity.getBankList(activity) != null)
				&& (RealNameAuthenticationActivity.getBankList(activity).size() > 0)) {
			RealNameAuthenticationActivity.showBankInfo(activity,bankName);
		} else {
			RealNameAuthenticationActivity.refreshSupportBanks(activity);
		}
	}
}
