/*
 * Shows the user's transaction history as a paged list on top of BaseListFragment. loadData
 * receives a zero-based page number and a token and sends a TransactionsRequest with one-based
 * paging, passing both values to the callback. delegateLoad lets outside code such as that
 * callback hand results to the protected onDataLoaded with the same page and token. bindView fills
 * each row through a TransactionItemViewHolder that is cached in the row's tag.
 */
package com.sollalia.ui.account.transactionhistory;

import android.content.Context;
import android.view.View;

import com.sollalia.R;
import com.sollalia.base.BaseListFragment;
import com.sollalia.net.api_v3.content.HistoryTransactionsContent;

import java.util.List;

import unnamed.ApiRequest;
import unnamed.TransactionHistoryCallback;
import unnamed.TransactionItemViewHolder;
import unnamed.TransactionsRequest;
import unnamed.ViewName;

@ViewName(name = "TransactionHistoryPagerFragment")
public class TransactionHistoryPagerFragment extends BaseListFragment {

	public TransactionHistoryPagerFragment() {
		super(true, R.layout.historyitem_transaction, "dr/coffee/user/assetprofile/transactions");
	}

	@Override
	protected int getContentLayoutResId() {
		return R.layout.fragment_data_and_empty;
	}
	
	@Override
    protected void loadData(int pageNumber, int pageSize, long token) {
		ApiRequest request = new TransactionsRequest();
		// Adds one, so a pageNumber of 0 requests page 1 of the API's paging.
		request.addPaging(pageNumber + 1, pageSize);
        // The callback keeps pageNumber and token, so the response can be reported with the same
        // values.
        request(request, new TransactionHistoryCallback(this, pageNumber, token));
    }

	/************************************************************
	 * Bind the views in view holder to the data from content item
	 * param - data content
	 * param - view item after convertView
	 * param - context
	 ************************************************************/
    @Override
    public void bindView(Context ctx, View v, Object content, int position) {
        // Each content object must be a TransactionsItem, or the cast throws a ClassCastException.
        HistoryTransactionsContent.TransactionsItem item = (HistoryTransactionsContent.TransactionsItem) content;
        
        // Initialize the view holder
        TransactionItemViewHolder viewHolder = (TransactionItemViewHolder) v.getTag();
        // A recycled row already carries its holder in the tag, so the holder is created only the
        // first time a row is bound.
        if (viewHolder == null) {
            viewHolder = new TransactionItemViewHolder(this, v);
            v.setTag(viewHolder);
        }
        
        // Bind data to the view holder
        TransactionItemViewHolder.bind(viewHolder, item);
    }

    /**
     * Passes the load results through unchanged; hasMore and total are handed to onDataLoaded.
     */
    public static void delegateLoad(TransactionHistoryPagerFragment fragment, long token, List<?> items, int pageNumber, long total, boolean hasMore) {
    	fragment.onDataLoaded(token, items, pageNumber, total, hasMore);
    }
}
