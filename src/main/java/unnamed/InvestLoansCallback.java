/*
 * Passes one page of loan items to the invest tab, along with the total and whether it is the last
 * page.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.InvestLoans;
import com.sollalia.ui.myplans.MyPlansInvestFragment;

import java.util.ArrayList;
import java.util.Arrays;

/** Hands one page of the plan's loans to the invest tab, with the page and version it was asked for. */
public final class InvestLoansCallback implements ApiCallback<InvestLoans> {
	private MyPlansInvestFragment fragment;
	/**
	 * Page index the request was made for.
	 */
	private int index;
	/**
	 * Query sequence the request was made under, passed back unchanged.
	 */
	private long key;

	public InvestLoansCallback(MyPlansInvestFragment fragment, int index, long querySequence) {
		this.fragment = fragment;
		this.index = index;
		this.key = querySequence;
	}

	@Override
	public final void onResponse(APIResponse<InvestLoans> response) {
		InvestLoans loans = response.content;
		MyPlansInvestFragment.refreshList(fragment, loans.getTotalRecords(),
				new ArrayList<Object>(Arrays.asList(loans.getLoanItems())), index, key, response.isLast);
	}
}
