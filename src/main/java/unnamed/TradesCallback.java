/*
 * Matches the loaded trades against the plan note's trade ID and stores the match on the activity,
 * then sets the footer label and turns the transfer button into cancel.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.PlanTrades;
import com.sollalia.net.api_v2.content.PlanTrades$UserPlanTrade;
import com.sollalia.ui.myplans.MyPlansDetailsActivity;

/** Finds the plan's pending trade and shows it in the footer, whose button then cancels it. */
public final class TradesCallback implements ApiCallback<PlanTrades> {
	private MyPlansDetailsActivity activity;

	public TradesCallback(MyPlansDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<PlanTrades> response) {
		activity.hideLoading(true);
		long tradeId = MyPlansDetailsActivity.getPlanNote(activity).getTradeId();
		if (response.content.getUserPlanTrades() != null) {
			for (PlanTrades$UserPlanTrade trade : response.content.getUserPlanTrades()) {
				// Every match is stored, so if two trades share the ID the later one wins; with no
				// match, the activity keeps whatever trade it already held.
				if (trade.getTradeId() == tradeId) {
					MyPlansDetailsActivity.setUserPlanTrade(activity, trade);
				}
			}
		}
		PlanTrades$UserPlanTrade trade = MyPlansDetailsActivity.getUserPlanTrade(activity);
		TextView label = MyPlansDetailsActivity.getFooterLabel(activity);
		label.setVisibility(View.VISIBLE);
		// A partial trade gets the part-of-rights label; a null or non-partial trade gets the
		// other one, e.g. when no trade matched and none was stored earlier.
		label.setText(trade != null && trade.isPartialTransfer()
				? R.string.myPlansDetails_assignmentPartOfCreditorRights
				: R.string.myPlansDetails_assignmentOfCreditorRightsing);
		MyPlansDetailsActivity.getTransferButton(activity).setText(R.string.noteDetails_cancelSale);
	}
}
