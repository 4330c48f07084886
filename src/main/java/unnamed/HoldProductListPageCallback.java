/*
 * Turns one page of held products into a sorted list. It hands the list to the hold list fragment
 * along with the position and timestamp the page was requested with.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.HoldProductListContent;
import com.sollalia.net.api_v3.content.HoldProductListContent.HoldListProduct;
import com.sollalia.ui.myplans.HoldProductListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HoldProductListPageCallback implements ApiCallback<HoldProductListContent> {
	/**
	 * The fragment that receives the page.
	 */
	private HoldProductListFragment fragment;
	/**
	 * The page slot the request was made for.
	 */
	private int position;
	/**
	 * Stamp of the request, returned unchanged with the page.
	 */
	private long timestamp;

	public HoldProductListPageCallback(HoldProductListFragment fragment,
			int position2, long timestamp) {
		this.fragment = fragment;
		this.position = position2;
		this.timestamp = timestamp;
	}

	@Override
	public final void onResponse(APIResponse<HoldProductListContent> response) {
		// Results are copied into a new list so sorting leaves the response untouched. Null
		// results give an empty list.
		List<HoldListProduct> list = new ArrayList<HoldListProduct>();
		if(null!=response.data.getResults()){
			for (HoldListProduct p : response.data.getResults()) {
				list.add(p);
			}
		}
		// Rows are sorted by begin time in ascending order before the refresh.
		Collections.sort(list, new HoldProductComparator(this));
		// position, timestamp and hasMore are passed through unchanged so the fragment can place
		// this page.
		HoldProductListFragment.refreshList(fragment, list.size(), list, position, timestamp, response.hasMore);
	}
}
