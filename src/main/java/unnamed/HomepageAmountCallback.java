/*
 * Refreshes the first product card on the homepage with the available amount returned by the
 * server. The purchase button is enabled and the formatted amount is written only when the
 * response succeeds, carries a JSON object, the card exists and the amount is positive.
 */
package unnamed;

import com.sollalia.R;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.homepage.HomepageFragment;

import org.json.JSONObject;

public final class HomepageAmountCallback implements ResponseCallback<JSONDeserializable> {
	
	private HomepageFragment fragment;
	public HomepageAmountCallback(HomepageFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(APIResponse<JSONDeserializable> response) {
		if (response.isSuccess()) {
			JSONObject object = response.jsonObject;
			if (object != null) {
				// optDouble gives NaN for a missing key, and NaN > 0 is false, so an absent amount
				// changes nothing.
				double availableAmount = object.optDouble("availableAmount");
				if (HomepageFragment.getPageItems(fragment)[0] != null && availableAmount > 0) {
					HomepageFragment.getPageItems(fragment)[0].btn_purchase_immediate.setEnabled(true);
					HomepageFragment.getPageItems(fragment)[0].tv_available_amount.setText(fragment.getString(R.string.current_property_total_ammount, FormatUtil.formatAmount(availableAmount)));
				}
			}
		}
	}
	
}
