/*
 * Keeps the page number and timestamp given at creation. On response it passes the total record
 * count, the items and the response extra, together with that page and time, to
 * MyPlansQueueHistoryListFragment.loadHistory.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.WaitingListHistory;
import com.sollalia.ui.myplans.quota.MyPlansQueueHistoryListFragment;

public final class QueueHistoryResponseCallback
        implements ApiCallback<WaitingListHistory> {
    private MyPlansQueueHistoryListFragment fragment;
    private int page;
    private long time;

    public QueueHistoryResponseCallback(MyPlansQueueHistoryListFragment f
            , int p, long t) {
        fragment = f;
        page = p;
        time = t;
    }

    @Override
    public final void onResponse(APIResponse<WaitingListHistory> response) {
        MyPlansQueueHistoryListFragment.loadHistory(fragment,
                response.content.getTotalRecords(), response.content.getItems(), page, time,
                response.extra);
    }
}
