/*
 * Fills the interest tab from a plan note reply. The progress is dismissed first, then each figure
 * is formatted and written into a view the fragment looks up by id. The root layout is shown only
 * at the end, so the tab appears with every field filled.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.PlanNote;
import com.sollalia.ui.myplans.MyPlansInterestFragment;

/** Fills the interest tab from the plan note and shows it. */
public final class InterestCallback implements ApiCallback<PlanNote> {
	private MyPlansInterestFragment fragment;

	public InterestCallback(MyPlansInterestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(APIResponse<PlanNote> response) {
		MyPlansInterestFragment.dismissProgress(fragment);
		PlanNote note = response.content;
		// Amounts go through formatAmount, and the rate goes through formatRatePercent with true
		// passed.
		setText(MyPlansInterestFragment.findFirstInterestView(fragment, R.id.plan_mgt_interest_yesEarn),
				FormatUtil.formatAmount(note.getYesterdayEarnings()));
		setText(MyPlansInterestFragment.findSecondInterestView(fragment, R.id.plan_mgt_interest_rate),
				FormatUtil.formatRatePercent(note.getIntRate(), true));
		setText(MyPlansInterestFragment.findThirdInterestView(fragment, R.id.plan_mgt_interest_accuEarn),
				FormatUtil.formatAmount(note.getInterestEarned()));
		setText(MyPlansInterestFragment.findFourthInterestView(fragment, R.id.plan_mgt_interest_ivestDate),
				FormatUtil.formatIsoDate(note.getInvestmentDate()));
		setText(MyPlansInterestFragment.findFifthInterestView(fragment, R.id.plan_mgt_interest_invest),
				FormatUtil.formatAmount(note.getInvestment()));
		setText(MyPlansInterestFragment.findSixthInterestView(fragment, R.id.plan_mgt_interest_loanNum),
				fragment.getString(R.string.myPlansInterest_loanNum, note.getTotalLoanNumber()));
		setText(MyPlansInterestFragment.findSeventhInterestView(fragment, R.id.plan_mgt_detail_link),
				note.getPaymentStatusText());
		MyPlansInterestFragment.findRootLayout(fragment, R.id.layoutRoot).setVisibility(View.VISIBLE);
	}

	/**
	 * Every looked-up view must be a TextView, or the cast fails.
	 */
	private static void setText(View view, String text) {
		((TextView) view).setText(text);
	}
}
