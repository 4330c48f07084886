/*
 * Fills the investment detail header from an assets reply once loading is hidden; each figure goes
 * through formatAmount.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.Assets;
import com.sollalia.ui.myplans.InvestmentDetailActivity;

/** Fills the holdings header: value held (principal plus profit), current profit, principal, total profit. */
public final class InvestmentDetailCallback implements ApiCallback<Assets> {
	private InvestmentDetailActivity activity;

	public InvestmentDetailCallback(InvestmentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<Assets> response) {
		activity.hideLoading(true);
		Assets assets = response.content;
		InvestmentDetailActivity.getHoldTotalValueView(activity).setText(
				FormatUtil.formatAmount(assets.getTotalPrincipal() + assets.getTotalProfit()));
		InvestmentDetailActivity.getCurTotalProfitView(activity).setText(FormatUtil.formatAmount(assets.getTotalProfit()));
		InvestmentDetailActivity.getCurPrincipalView(activity).setText(FormatUtil.formatAmount(assets.getTotalPrincipal()));
		// Total profit is the cumulative figure, separate from the current profit set above.
		InvestmentDetailActivity.getTotalProfitView(activity).setText(FormatUtil.formatAmount(assets.getCumulativeProfit()));
	}
}
