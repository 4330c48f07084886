/*
 * Lists the user's pending waiting-list entries with a summary, and reloads when an invest-quota
 * update intent arrives. Each list load first sends a cacheable QueueSummaryRequest through
 * hideFooter. It then sends a cacheable QueueListRequest whose QueueListResponseCallback carries
 * the offset and secToken. The static loadList and dispatchDataLoaded pair lets other classes push
 * results into onDataLoaded, and the find helpers return fixed views. onListViewReady links the
 * footer to a HistoryButtonClickListener and registers this fragment as an ApiResponseCallback,
 * whose onReceive starts a pull-down refresh. bindItemView keeps a WaitingItemViewHolder in each
 * row's tag.
 */
package com.sollalia.ui.myplans.quota;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sollalia.R;
import com.sollalia.base.BaseListFragment;
import com.sollalia.net.api_v2.content.WaitingList.WaitingListItem;

import java.util.List;

import unnamed.ApiRequest;
import unnamed.ApiResponseCallback;
import unnamed.HistoryButtonClickListener;
import unnamed.QueueListRequest;
import unnamed.QueueListResponseCallback;
import unnamed.QueueSummaryCallback;
import unnamed.QueueSummaryRequest;
import unnamed.WaitingItemViewHolder;

public class MyPlansQueuingListFragment extends BaseListFragment implements ApiResponseCallback{

    public static long passValue(MyPlansQueuingListFragment fragment, long value) {
        return value;
    }

    public static View findFooterView(MyPlansQueuingListFragment fragment, int id) {
        return fragment.findView(2131362259);
    }

    public static void dispatchDataLoaded(MyPlansQueuingListFragment fragment, long total, List items, int offset,
            long secToken, boolean hasMore) {
        fragment.onDataLoaded(total, items, offset, secToken, hasMore);
    }

    public static View findSummaryView(MyPlansQueuingListFragment fragment, int id) {
        return fragment.findView(2131362256);
    }

    public static View findSummaryLabel(MyPlansQueuingListFragment fragment, int id) {
        return fragment.findView(2131362255);
    }

    public static long passThrough(MyPlansQueuingListFragment fragment, long value) {
        return passValue(fragment, value);
    }

    public static void loadList(MyPlansQueuingListFragment fragment, long total, List items, int offset,
            long secToken, boolean hasMore) {
        dispatchDataLoaded(fragment, total, items, offset, secToken, hasMore);
    }

    public static View findHeaderView(MyPlansQueuingListFragment fragment, int id) {
        return findSummaryView(fragment, id);
    }

    public static View findMoreView(MyPlansQueuingListFragment fragment, int id) {
        return findSummaryLabel(fragment, id);
    }

    public MyPlansQueuingListFragment(){
        // Passes true, the row layout and the pending-items endpoint path to BaseListFragment.
        super(true, 2130903155, "api/v2/user/waitinglist/items/pending");
    }

    @Override
    protected final int getContentLayoutResId() {
        return 2130903153;
    }

    @Override
    protected final void onListViewReady(ListView lv) {
        findView(R.id.tv_tip_footer_link).setOnClickListener(new HistoryButtonClickListener(this));

        // Registers this fragment, which implements ApiResponseCallback, so that its onReceive
        // below can be called.
        registerCallback(this, this);
    }

    @Override
    protected final void loadData(){
        // The summary request goes out before the base class starts loading the list.
        hideFooter();
        super.loadData();
    }

    private void hideFooter(){
        ApiRequest request = new QueueSummaryRequest();
        request.cacheable = true;
        sendRequest(request, new QueueSummaryCallback(this));
    }

    @Override
    protected final void loadData(int offset, int limit, long secToken){
        // Every page load also sends the summary request again, alongside the list request for
        // that page.
        hideFooter();
        ApiRequest request = new QueueListRequest(limit);
        request.cacheable = true;
        // Only limit goes into the request, while offset and secToken go to the callback.
        sendRequest(request, new QueueListResponseCallback(this, offset, secToken));
    }

    @Override
    public final void bindItemView(Context context, View itemView, Object item, int position) {
        WaitingListItem waiting = (WaitingListItem)item;

        WaitingItemViewHolder holder = (WaitingItemViewHolder) itemView.getTag();
        // A row without a tag gets a new holder, stored on the row so later binds reuse it.
        if(holder == null) {
            holder = new WaitingItemViewHolder(this, itemView);

            itemView.setTag(holder);
        }
        WaitingItemViewHolder.bindItem(holder, waiting);
    }

    @Override
    public final void onReceive(Intent intent){
        // Two checks must both pass: the action must match and the "event" extra must equal the
        // invest-quota event. Only then does the list refresh, and any other intent is ignored.
        if("dianrong.com.action.UPDATE_INVEST_EVENT".equals(intent.getAction())){
            intent.getData();
            if("dr://lending.example/invest_quota".equals(intent.getStringExtra("event"))) {
                onPullDown();
            }
        }
    }
}
