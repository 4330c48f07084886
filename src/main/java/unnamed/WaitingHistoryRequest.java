/*
 * Fetches waiting-list history with the limit sent as pageSize and no page index; request mode is
 * 0.
 */
package unnamed;

import com.sollalia.net.api_v2.content.WaitingListHistory;

public final class WaitingHistoryRequest extends ApiRequest<WaitingListHistory>
{
	public WaitingHistoryRequest(int limit) {
		super("api/v2/user/waitinglist/items/history", WaitingListHistory.class);
		addIntParam("pageSize", limit);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
