/*
 * Copies the held products from the reply into a new list and passes it to
 * InvestListFragment.refreshList. The call also carries the list's size, the page position, the
 * request timestamp and the reply's hasMore flag. A null product list yields an empty list, so
 * refreshList still runs with size 0.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.HoldProcutsContent;
import com.sollalia.net.api_v3.content.HoldProcutsContent.HoldProduct;
import com.sollalia.ui.myplans.InvestListFragment;

import java.util.ArrayList;
import java.util.List;

/** 产品持仓列表回调 */
public final class InvestListCallback implements
	ApiCallback<HoldProcutsContent> {
	private InvestListFragment fragment;
	private int position;
	/**
	 * Position and timestamp are stored only to be handed back unchanged to refreshList.
	 */
	private long timestamp;

	public InvestListCallback(InvestListFragment fragment, int position, long timestamp) {
		this.fragment = fragment;
		this.position = position;
		this.timestamp = timestamp;
	}

	@Override
	public final void onResponse(APIResponse<HoldProcutsContent> response) {
		List<HoldProduct> list = new ArrayList<HoldProduct>();
		if(null!=response.data.getList()) {
			for(HoldProduct p:response.data.getList()){
				list.add(p);
			}
		}
		InvestListFragment.refreshList(fragment, list.size(), list, position, timestamp, response.hasMore);
	}
}
