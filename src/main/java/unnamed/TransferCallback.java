/*
 * Hides the loading view on every reply; only a success shows the transfer toast and reloads the
 * plan note.
 */
package unnamed;

import com.sollalia.R;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.myplans.MyPlansDetailsActivity;

/** After a transfer order is placed, tells the user and reloads the note to show the pending trade. */
public final class TransferCallback implements ApiCallback<JSONDeserializable> {
	private MyPlansDetailsActivity activity;

	public TransferCallback(MyPlansDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<JSONDeserializable> response) {
		activity.hideLoading(true);
		// On failure, nothing beyond hiding the loading view happens in this class.
		if (response.isSuccess()) {
			AppUtils.showToast(activity, R.string.myPlansDetails_transferOk);
			MyPlansDetailsActivity.refreshPlanNote(activity);
		}
	}
}
