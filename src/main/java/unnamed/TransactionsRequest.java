/*
 * Fetches the asset transaction history with no parameters; request mode is 0.
 */
package unnamed;

import com.sollalia.net.api_v3.content.HistoryTransactionsContent;

public final class TransactionsRequest extends ApiRequest<HistoryTransactionsContent>
{
	public TransactionsRequest() {
		super("dr/coffee/user/assetprofile/transactions", HistoryTransactionsContent.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
