/*
 * Lists past waiting-list entries as a paged BaseListFragment. loadData sends a cacheable
 * WaitingHistoryRequest sized by limit, and a QueueHistoryResponseCallback carries the offset and
 * secToken. The static loadHistory forwards to dispatchDataLoaded, which passes the results to
 * onDataLoaded, so classes outside the fragment can deliver a page. bindItemView reuses a
 * WaitingHistoryViewHolder kept in each row view's tag.
 */
package com.sollalia.ui.myplans.quota;

import android.content.Context;
import android.view.View;

import com.sollalia.R;
import com.sollalia.base.BaseListFragment;
import com.sollalia.net.api_v2.content.WaitingListHistory.WaitingListHistoryItem;

import java.util.List;

import unnamed.ApiRequest;
import unnamed.QueueHistoryResponseCallback;
import unnamed.WaitingHistoryRequest;
import unnamed.WaitingHistoryViewHolder;

public class MyPlansQueueHistoryListFragment extends BaseListFragment {

    public static void dispatchDataLoaded(MyPlansQueueHistoryListFragment fragment, long total, List items, int offset,
            long secToken, boolean hasMore) {
        fragment.onDataLoaded(total, items, offset, secToken, hasMore);
    }

    public static void loadHistory(MyPlansQueueHistoryListFragment fragment, long total, List items, int offset,
            long secToken, boolean hasMore) {
        dispatchDataLoaded(fragment, total, items, offset, secToken, hasMore);
    }

    public MyPlansQueueHistoryListFragment(){
        // Passes true, the item_queue row layout and the history endpoint path to
        // BaseListFragment.
        super(true, R.layout.item_queue, "api/v2/user/waitinglist/items/history");
    }

    @Override
    protected final int getContentLayoutResId() {
        return 2130903104;
    }

    @Override
    protected final void loadData(int offset, int limit, long secToken){

        // Only limit goes into the request; offset and secToken are given to the callback instead.
        ApiRequest request = new WaitingHistoryRequest(limit);
        request.cacheable = true;
        sendRequest(request, new QueueHistoryResponseCallback(this, offset, secToken));
    }

    @Override
    public final void bindItemView(Context context, View itemView, Object item, int position) {
        WaitingListHistoryItem waiting = (WaitingListHistoryItem)item;

        WaitingHistoryViewHolder holder = (WaitingHistoryViewHolder) itemView.getTag();
        // A row without a tag is new, so the holder is created once and stored on the row for
        // later binds.
        if(holder == null) {
            holder = new WaitingHistoryViewHolder(this, itemView);

            itemView.setTag(holder);
        }
        WaitingHistoryViewHolder.bindItem(holder, waiting);
    }
}
