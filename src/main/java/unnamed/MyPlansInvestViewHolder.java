/*
 * Row holder for invested loans. Each TextView field is tied to a layout id by its Res annotation,
 * and the static bind fills them from one Loan, using the fragment for formatted strings. The
 * status text comes from mapping the loan's status string to a LoanStatus and picking a resource
 * id, and several statuses share one id. The repayment column shows periods repaid against loan
 * length, except for loans whose status text is "坏账", which show a dash.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.DRApplication;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.LoanStatus;
import com.sollalia.net.api_v2.content.Loan;
import com.sollalia.ui.myplans.MyPlansInvestFragment;

public final class MyPlansInvestViewHolder extends AutomaticViewHolder {
	@Res(R.id.plan_mgt_invest_id)
	private TextView plan_mgt_invest_id;

	@Res(R.id.plan_mgt_invest_rate)
	private TextView plan_mgt_invest_rate;

	@Res(R.id.plan_mgt_invest_status)
	private TextView plan_mgt_invest_status;

	@Res(R.id.plan_mgt_invest_date)
	private TextView plan_mgt_invest_date;

	@Res(R.id.plan_mgt_invest_amount)
	private TextView plan_mgt_invest_amount;

	@Res(R.id.plan_mgt_repayment_count)
	private TextView plan_mgt_repayment_count;

	// Associated fragment
	private MyPlansInvestFragment fragment;

	/**
	 * Fills every column of one holder from one loan. It reads holder.fragment for strings, so the
	 * holder must have been built with a fragment by the constructor below.
	 */
	public static void bind(final MyPlansInvestViewHolder holder, final Loan loan) {
		// Loan ID
		holder.plan_mgt_invest_id.setText(holder.fragment.getString(R.string.MyPlansInvestFragment_labelLoanIDFormat,
				String.valueOf(loan.getLoanId())));

		// Interest rate
		holder.plan_mgt_invest_rate.setText(FormatUtil.formatRatePercent(loan.getIntRate(), true));

		// Status
		final String loanStatus = loan.getLoanStatus();
		// Status strings are read from the application-wide Resources, and each case below passes
		// a resource id to getString.
		final Resources resources = DRApplication.getInstance().getResources();
		final String statusText;

		// toLoanStatus converts the server's status string. Many values share one id: the four
		// RELEASED_* cases share one, INFUNDING and the three REVIEW_* cases share another,
		// ISSUING, ISSUED and CURRENT share a third, and DELINQUENT, the INCOLLECTION cases and
		// CHARGEDOFF share a fourth.
		switch (LoanStatus.toLoanStatus(loanStatus)) {
			case NONE:
				statusText = resources.getString(2131493447);
				break;
			case NEW:
				statusText = resources.getString(2131493445);
				break;
			case RELEASED_EXPIRED:
				statusText = resources.getString(2131493442);
				break;
			case RELEASED_REJECTED:
				statusText = resources.getString(2131493442);
				break;
			case RELEASED_FRAUD:
				statusText = resources.getString(2131493442);
				break;
			case RELEASED_UCANCEL:
				statusText = resources.getString(2131493442);
				break;
			case INFUNDING:
				statusText = resources.getString(2131493441);
				break;
			case REVIEW_EXPIRED:
				statusText = resources.getString(2131493441);
				break;
			case REVIEW_LISTING:
				statusText = resources.getString(2131493441);
				break;
			case REVIEW_FINAL:
				statusText = resources.getString(2131493441);
				break;
			case ISSUING:
				statusText = resources.getString(2131493446);
				break;
			case ISSUED:
				statusText = resources.getString(2131493446);
				break;
			case COMPLETED:
				statusText = resources.getString(2131493444);
				break;
			case CURRENT:
				statusText = resources.getString(2131493446);
				break;
			case GRACE_CURRENT:
				statusText = resources.getString(2131493443);
				break;
			case GRACE_CURRENT_LR:
				statusText = resources.getString(2131493443);
				break;
			case DELINQUENT:
				statusText = resources.getString(2131493440);
				break;
			case INCOLLECTION:
				statusText = resources.getString(2131493440);
				break;
			case INCOLLECTION_M2:
				statusText = resources.getString(2131493440);
				break;
			case INCOLLECTION_M3:
				statusText = resources.getString(2131493440);
				break;
			case DEFAULTED:
				statusText = resources.getString(2131493439);
				break;
			case CHARGEDOFF:
				statusText = resources.getString(2131493440);
				break;
			case SETTLED:
				statusText = resources.getString(2131493449);
				break;
			case SOLD:
				statusText = resources.getString(2131493450);
				break;
			case PENDING:
				statusText = resources.getString(2131493448);
				break;
			case READYTOFUND:
				statusText = resources.getString(2131493438);
				break;
			// A value with no case sets an empty status, so a recycled row does not keep the
			// previous loan's text.
			default:
				statusText = "";
				break;
		}

		holder.plan_mgt_invest_status.setText(statusText);

		// Investment date
		holder.plan_mgt_invest_date.setText(holder.fragment.getString(R.string.todo));

		// Committed amount
		holder.plan_mgt_invest_amount.setText(FormatUtil.formatAmountWithUnit(loan.getCommittedAmount()));

		// Repayment count
		final int remainingPymntCount = loan.getRemainingPymntCount();
		// Loan length is the total number of periods, and subtracting the remaining payment count
		// gives the periods already repaid.
		final int loanTerm = loan.getLoanLength();

		// The constant comes first, so a null status text simply fails the test and the count is
		// shown.
		if ("坏账".equals(loan.getLoanStatusText())) {
			holder.plan_mgt_repayment_count.setText("——");
		}
		else {
			// The format arguments are repaid periods, then loan length. For example, a length of
			// 12 with 4 remaining gives 8 and 12.
			holder.plan_mgt_repayment_count.setText(holder.fragment.getString(R.string.MyPlansInvestFragment_formatRepaymentCount,
					loanTerm - remainingPymntCount, loan.getLoanLength()));
		}
	}

	/**
	 * Keeps the fragment that bind uses for each formatted string.
	 */
	public MyPlansInvestViewHolder(final MyPlansInvestFragment fragment, final View view) {
		super(view);

		this.fragment = fragment;
	}
}
