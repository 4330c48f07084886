/*
 * Pages the loans of one plan into a list. BaseListFragment calls loadData for each page, and each
 * page is fetched with a PlanLoansRequest. InvestLoansCallback hands the results back through
 * refreshList. Each row caches a MyPlansInvestViewHolder in its view tag so later binds reuse it.
 */
package com.sollalia.ui.myplans;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.sollalia.R;
import com.sollalia.base.BaseListFragment;
import com.sollalia.net.api_v2.content.InvestLoans;
import com.sollalia.net.api_v2.content.Loan;

import java.util.List;

import unnamed.InvestLoansCallback;
import unnamed.MyPlansInvestViewHolder;
import unnamed.PlanLoansRequest;

public class MyPlansInvestFragment extends BaseListFragment {

	private long loanId;

	public MyPlansInvestFragment() {
		super(true, R.layout.my_plans_invest_item_fragment, "api/v2/plans/{planId}/loans");
	}

	@Override
	protected final void onListViewReady(ListView listView) {
		// loadData builds its request from this value, so it stays 0 until this method has run.
		loanId = getArguments().getLong("loanId", 0L);
	}

	@Override
	public final void bindView(Context context, View view, Object entity, int position) {
		Loan item = (Loan) entity;
		// A recycled row view already carries its holder in the tag; only a fresh view gets a new
		// one.
		MyPlansInvestViewHolder holder = (MyPlansInvestViewHolder) view.getTag();
		if (holder == null) {
			holder = new MyPlansInvestViewHolder(this, view);
			view.setTag(holder);
		}

		MyPlansInvestViewHolder.bind(holder, item);
	}

	@Override
	protected final void loadData(int pageIndex, int pageSize, long dataVersion) {
		PlanLoansRequest request = new PlanLoansRequest(loanId);
		request.setPaging(pageIndex, pageSize);
		request.forceRefresh = true;
		sendRequest(request, new InvestLoansCallback(this, pageIndex, dataVersion));
	}

	@Override
	protected final int getTitleResId() {
		return 0;
	}

	/**
	 * Static, so code holding only the fragment can reach the protected onDataLoaded; every
	 * argument is passed through unchanged.
	 */
	public static void refreshList(MyPlansInvestFragment fragment, long total, List pageItems, int pageIndex, long dataVersion, boolean loadingFinished) {
		fragment.onDataLoaded(total, pageItems, pageIndex, dataVersion, loadingFinished);
	}

}
