/*
 * Requests a plan's loans: the plan id is put into the path, and setPaging adds paging with the
 * given index and size.
 */
package unnamed;

import com.sollalia.net.api_v2.content.InvestLoans;

public final class PlanLoansRequest extends ApiRequest<InvestLoans>
{
	public boolean forceRefresh;

	public PlanLoansRequest(long planId) {
		super("api/v2/plans/{planId}/loans", InvestLoans.class);
		addReplacement("{planId}", String.valueOf(planId));
	}

	public final void setPaging(int pageIndex, int pageSize) { addPaging(pageIndex, pageSize); }

	@Override
	public final int getRequestMode() { return 0; }
}
