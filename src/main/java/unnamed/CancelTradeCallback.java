/*
 * Handles the reply to cancelling a plan's pending transfer. The loading view is hidden whatever
 * the outcome. Only a successful reply clears the activity's stored trade, shows the confirmation
 * toast and reloads the plan note.
 */
package unnamed;

import com.sollalia.R;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.myplans.MyPlansDetailsActivity;

/** After the pending transfer is cancelled, tells the user and reloads the note. */
public final class CancelTradeCallback implements ApiCallback<JSONDeserializable> {
	private MyPlansDetailsActivity activity;

	public CancelTradeCallback(MyPlansDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<JSONDeserializable> response) {
		activity.hideLoading(true);
		if (response.isSuccess()) {
			MyPlansDetailsActivity.setUserPlanTrade(activity, null);
			AppUtils.showToast(activity, R.string.myPlansDetails_cancelDone);
			MyPlansDetailsActivity.refreshPlanNote(activity);
		}
	}
}
