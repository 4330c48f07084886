/*
 * Appends one page of redeem records to the list given at construction, sorts the whole list
 * newest first, and passes it to RedeemHistoryListFragment.loadItems with the stored index, the
 * query key and the response's last flag.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.RedeemContent;
import com.sollalia.net.api_v3.content.TransContent;
import com.sollalia.ui.myplans.RedeemHistoryListFragment;

import java.util.Collections;
import java.util.List;

/** 合并赎回记录并按时间排序 的 响应回调类 */
public final class RedeemHistoryMergeCallback implements ResponseCallback<TransContent> {
	public RedeemHistoryMergeCallback(final RedeemHistoryListFragment fragment, final List items, final int index, final long querySequence) {
		this.fragment = fragment;
		this.items = items;
		this.index = index;
		this.key = querySequence;
	}

	@Override
	public final void onResponse(final APIResponse<TransContent> response) {
		final TransContent transContent = response.data;
		// Counted before appending: the server's record count plus the items already in the list,
		// e.g. 5 existing and 10 reported give 15.
		final long totalCount = transContent.getTotalRecords() + items.size();
		final List<RedeemContent> results = transContent.getResults();

		if (transContent.getTotalRecords() > 0) {
			// The list is changed in place, so whoever holds the same reference sees the added
			// records.
			items.addAll(results);
		}

		Collections.sort(items, new RedeemHistoryDateComparator(this));

		RedeemHistoryListFragment.loadItems(fragment, totalCount, items, index, key, response.isLast);
	}

	private RedeemHistoryListFragment fragment;

	private List items;
	private long key;
	private int index;
}
