/*
 * Handles one page of transaction-history results: on a successful response it passes the total
 * record count, the items, the page index, the request time and the response extra to the
 * fragment's delegateLoad. An unsuccessful response is ignored.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.HistoryTransactionsContent;
import com.sollalia.net.api_v3.content.HistoryTransactionsContent.TransactionsItem;
import com.sollalia.ui.account.transactionhistory.TransactionHistoryPagerFragment;

import java.util.List;

public final class TransactionHistoryCallback implements ResponseCallback<HistoryTransactionsContent> {
	private TransactionHistoryPagerFragment fragment;
	private int pageIndex;
	private long requestTime;

	public TransactionHistoryCallback(TransactionHistoryPagerFragment fragment, int pageIndex,
			long requestTime) {
		this.fragment = fragment;
		this.pageIndex = pageIndex;
		// The page index and request time are captured when the request is made and passed back
		// unchanged with its result.
		this.requestTime = requestTime;
	}

	@Override
	public final void onResponse(APIResponse<HistoryTransactionsContent> response) {
		if (response.isSuccess()) {
			List<TransactionsItem> items = ((HistoryTransactionsContent) response.content)
					.getTransactions();
			TransactionHistoryPagerFragment.delegateLoad(fragment, ((HistoryTransactionsContent) response.content).getTotalRecords(),items,pageIndex,requestTime,response.extra);
		}
	}
}
