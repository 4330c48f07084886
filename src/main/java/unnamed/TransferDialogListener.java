/*
 * Validates the dialog's amount in this order: empty, unparsable, non-positive, above the
 * committed amount, then below the partial minimum. The first failure is shown in the dialog;
 * otherwise the dialog closes and the transfer is requested.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.sollalia.R;
import com.sollalia.net.api_v2.content.PlanNote;
import com.sollalia.ui.myplans.MyPlansDetailsActivity;

/** Checks the typed transfer amount against the note and places the transfer order. */
public final class TransferDialogListener implements InvestListener {
	private MyPlansDetailsActivity activity;
	/**
	 * The note is fixed at construction; both limits are read from it on each click.
	 */
	private PlanNote note;

	public TransferDialogListener(MyPlansDetailsActivity activity, PlanNote note) {
		this.activity = activity;
		this.note = note;
	}

	@Override
	public final void onInvestClick(InvestDialog dialog, EditText editText) {
		String text = editText.getText().toString().trim();
		if (text.length() == 0) {
			showError(dialog, activity.getString(R.string.myPlansDetails_pleaseEnter_transferAmount));
			return;
		}
		double amount;
		try {
			amount = Double.parseDouble(text);
		} catch (NumberFormatException e) {
			showError(dialog, activity.getString(R.string.myPlansDetails_inputError));
			return;
		}
		if (amount <= 0) {
			showError(dialog, activity.getString(R.string.myPlansDetails_inputError));
		} else if (amount > note.getCommittedAmount()) {
			showError(dialog, activity.getString(R.string.myPlansDetails_transferAmountCanNotBeGreaterThanTheInvestmentAmount));
		} else if (amount < note.getCommittedAmount() && amount < note.getMinPartialTransferAmount()) {
			showError(dialog, activity.getString(R.string.myPlansDetails_minTransferAmount,
					FormatUtil.formatAmountWithUnit(note.getMinPartialTransferAmount())));
		} else {
			dialog.dismiss();
			// Passes the full committed amount along with the chosen amount.
			MyPlansDetailsActivity.requestTransfer(activity, note.getCommittedAmount(), amount);
		}
	}

	/**
	 * The dialog stays open; showing an error only reveals and fills txtError.
	 */
	private static void showError(InvestDialog dialog, String message) {
		dialog.txtError.setVisibility(View.VISIBLE);
		dialog.txtError.setText(message);
	}
}
