/*
 * Fills the profit detail screen from a product detail reply. It hides loading, stores the detail
 * on the activity, shows the last settlement time, then shows the hold list fragment.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.ProductDetailContent;
import com.sollalia.ui.myplans.InvestProfitDetailActivity;

public final class InvestProfitDetailCallback implements ApiCallback<ProductDetailContent> {
	private InvestProfitDetailActivity activity;

	public InvestProfitDetailCallback(InvestProfitDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<ProductDetailContent> response) {
		activity.hideLoading(false);
		// The detail is stored before the hold list fragment is shown.
		InvestProfitDetailActivity.setProductDetail(activity, response.data);
		String timeStr = response.data.getLastSettlementTime();
		// Only the first 10 characters of the settlement time are shown; a shorter, empty or
		// missing time (no settlement yet) is shown as it is.
		InvestProfitDetailActivity.getTimeView(activity).setText(timeStr == null || timeStr.length() < 10 ? timeStr : timeStr.substring(0,10));
		InvestProfitDetailActivity.showHoldListFragment(activity);
	}
}
