/*
 * Keeps the page number and timestamp given at creation. On response it passes the total record
 * count, items and response extra, along with that page and time, to
 * MyPlansQueuingListFragment.loadList.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.WaitingList;
import com.sollalia.ui.myplans.quota.MyPlansQueuingListFragment;

public final class QueueListResponseCallback
        implements ApiCallback<WaitingList> {
    private MyPlansQueuingListFragment fragment;
    private int page;
    private long time;

    public QueueListResponseCallback(MyPlansQueuingListFragment f
            , int p, long t) {
        fragment = f;
        page = p;
        time = t;
    }

    @Override
    public final void onResponse(APIResponse<WaitingList> response) {
        MyPlansQueuingListFragment.loadList(fragment,
                response.content.getTotalRecords(), response.content.getItems(), page, time,
                response.extra);
    }
}
