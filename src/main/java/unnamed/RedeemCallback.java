/*
 * Scans the holdings in the response, and if at least one has a total redeeming amount below its
 * principal, opens RedeemListSelectActivity with the activity's product detail as the
 * product_details extra; otherwise it shows a toast.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.R;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.HoldProductListContent;
import com.sollalia.ui.myplans.InvestProfitDetailActivity;
import com.sollalia.ui.myplans.RedeemListSelectActivity;

/**
 * Opens the redeem selection when some holding still has principal left to redeem, else says
 * nothing can be redeemed.
 */
public final class RedeemCallback implements ApiCallback<HoldProductListContent> {
	private InvestProfitDetailActivity activity;

	public RedeemCallback(InvestProfitDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<HoldProductListContent> response) {
		boolean redeemable = false;
		// A null result list counts as no holdings, so the toast is shown.
		if (response.content.getResults() != null) {
			for (HoldProductListContent.HoldListProduct product : response.content.getResults()) {
				// Equal amounts, such as a principal of 1000 with 1000 redeeming, leave nothing to
				// redeem and don't count; later items can't clear the flag once it is set.
				if (product.getTotalRedeemingAmt() < product.getPrincipal()) {
					redeemable = true;
				}
			}
		}
		if (redeemable) {
			Intent intent = new Intent(activity, RedeemListSelectActivity.class);
			// The extra is read from the activity when the response arrives, not when the request
			// was made.
			intent.putExtra("product_details", InvestProfitDetailActivity.getProductDetail(activity));
			activity.startActivity(intent);
		} else {
			AppUtils.showToast(activity, R.string.withdraw_redeem_cannot);
		}
	}
}
