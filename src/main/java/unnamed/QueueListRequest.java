/*
 * Fetches pending waiting list items; the limit is sent as the pageSize parameter, with no page
 * index.
 */
package unnamed;

import com.sollalia.net.api_v2.content.WaitingList;

public final class QueueListRequest extends ApiRequest<WaitingList>
{
	public QueueListRequest(int limit) {
		super("api/v2/user/waitinglist/items/pending", WaitingList.class);
		addIntParam("pageSize", limit);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
