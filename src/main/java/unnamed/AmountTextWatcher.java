/*
 * Recomputes the fee and payout labels on every edit of the transfer amount from the plan note's
 * service fee rate, and hides the dialog's error line for notes without a trade. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.sollalia.net.api_v2.content.PlanNote;
import com.sollalia.ui.myplans.MyPlansDetailsActivity;

/** Shows the fee and the payout for the amount being typed, e.g. 600 at rate 0.005 gives 3 and 597. */
public final class AmountTextWatcher implements TextWatcher {
	private PlanNote note;
	private InvestDialog dialog;
	private TextView tvFee;
	private TextView tvTransferAmount;

	public AmountTextWatcher(MyPlansDetailsActivity activity, PlanNote note, InvestDialog dialog,
			TextView tvFee, TextView tvTransferAmount) {
		this.note = note;
		this.dialog = dialog;
		this.tvFee = tvFee;
		this.tvTransferAmount = tvTransferAmount;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		double amount = 0;
		try {
			// parseDouble trims surrounding spaces and accepts forms such as 1e2, or digits
			// followed by a dot; a lone dot or minus sign throws and so counts as 0.
			amount = Double.parseDouble(s.toString());
		} catch (NumberFormatException e) {
			// an empty or partial number counts as 0
		}
		double fee = amount * note.getServiceFeeRate();
		tvFee.setText(FormatUtil.formatAmountWithUnit(fee));
		tvTransferAmount.setText(FormatUtil.formatAmountWithUnit(amount - fee));
		// a pending-order error stays; an input error goes once the amount changes
		if (note.getTradeId() == 0) {
			dialog.txtError.setVisibility(View.GONE);
		}
	}
}
