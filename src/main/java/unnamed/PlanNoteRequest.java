/*
 * Fetches one note of a plan: both the plan id and the order id go into the path, and the body is
 * parsed into PlanNote.
 */
package unnamed;

import com.sollalia.net.api_v2.content.PlanNote;

public final class PlanNoteRequest extends ApiRequest<PlanNote>
{
	public PlanNoteRequest(long planId, long orderId) {
		super("api/v2/user/plans/{planId}/notes/{orderId}", PlanNote.class);
		addReplacement("{planId}", String.valueOf(planId));
		addReplacement("{orderId}", String.valueOf(orderId));
	}

	@Override
	public final int getRequestMode() { return 0; }
}
