/*
 * Stores the fetched note on the activity, then reads the trade id of the stored note to decide
 * what the footer shows.
 */
package unnamed;

import android.view.View;

import com.sollalia.R;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.PlanNote;
import com.sollalia.ui.myplans.MyPlansDetailsActivity;

/** Keeps the plan note on the screen and sets the footer: transfer, or the pending transfer to cancel. */
public final class PlanNoteCallback implements ApiCallback<PlanNote> {
	private MyPlansDetailsActivity activity;

	public PlanNoteCallback(MyPlansDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(APIResponse<PlanNote> response) {
		// setPlanNote returns the note the activity now keeps, and the trade check below reads
		// that returned note.
		PlanNote note = MyPlansDetailsActivity.setPlanNote(activity, response.content);
		// A positive trade id marks a pending transfer, so the trades are loaded; zero or a
		// negative id hides the label and sets the plain transfer text.
		if (note.getTradeId() > 0) {
			MyPlansDetailsActivity.loadTrades(activity);
		} else {
			MyPlansDetailsActivity.getFooterLabel(activity).setVisibility(View.GONE);
			MyPlansDetailsActivity.getTransferButton(activity).setText(R.string.myPlansTransaction_transfer);
		}
	}
}
