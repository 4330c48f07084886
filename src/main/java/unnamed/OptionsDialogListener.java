/*
 * Keeps the activity and the note given at construction and reads the committed amount only on a
 * click, so the value sent is the note's amount at that moment.
 */
package unnamed;

import android.content.DialogInterface;

import com.sollalia.net.api_v2.content.PlanNote;
import com.sollalia.ui.myplans.MyPlansDetailsActivity;

/** The sell button transfers the whole committed amount; every button closes the dialog. */
public final class OptionsDialogListener implements DialogInterface.OnClickListener {
	private MyPlansDetailsActivity activity;
	private PlanNote note;

	public OptionsDialogListener(MyPlansDetailsActivity activity, PlanNote note) {
		this.activity = activity;
		this.note = note;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog closes before anything else, whichever button was pressed.
		dialog.dismiss();
		// Only BUTTON_NEUTRAL acts; positive and negative just close the dialog.
		if (which == DialogInterface.BUTTON_NEUTRAL) {
			MyPlansDetailsActivity.requestTransfer(activity, note.getCommittedAmount(), note.getCommittedAmount());
		}
	}
}
