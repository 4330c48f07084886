/*
 * Fetches one page of a plan's trades: the plan id goes into the path, and the page and page size
 * are added as paging.
 */
package unnamed;

import com.sollalia.net.api_v2.content.PlanTrades;

public final class PlanTradesRequest extends ApiRequest<PlanTrades>
{
	public PlanTradesRequest(long planId, int page, int pageSize) {
		super("api/v2/user/plans/{planId}/trades", PlanTrades.class);
		addReplacement("{planId}", String.valueOf(planId));
		addPaging(page, pageSize);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
