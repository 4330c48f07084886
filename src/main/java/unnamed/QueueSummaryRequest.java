/*
 * Fetches the user's waiting list summary without parameters, parsed into WaitingSummary.
 */
package unnamed;

import com.sollalia.net.api_v2.content.WaitingSummary;

public final class QueueSummaryRequest extends ApiRequest<WaitingSummary>
{
	public QueueSummaryRequest() {
		super("api/v2/user/waitinglist/summary", WaitingSummary.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
