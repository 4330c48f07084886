/*
 * Applies a waiting summary response to the queuing list fragment, after first passing it the
 * current time. Three labels are set: the footer's waiting count from the history count, the
 * header's selling amount from the pending amount formatted by MoneyFormatter, and the more view's
 * selling count from the pending count.
 */
package unnamed;

import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.WaitingSummary;
import com.sollalia.ui.myplans.quota.MyPlansQueuingListFragment;

public final class QueueSummaryCallback
        implements ApiCallback<WaitingSummary> {
    private MyPlansQueuingListFragment fragment;

    public QueueSummaryCallback(MyPlansQueuingListFragment f) {
        fragment = f;
    }

    @Override
    public final void onResponse(APIResponse<WaitingSummary> response) {
        // The time is taken when the response arrives, not when the request was sent.
        MyPlansQueuingListFragment.passThrough(fragment, System.currentTimeMillis());
        final WaitingSummary updateSummary = response.content;
        // update queuing count label
        TextView queuingCount = (TextView) MyPlansQueuingListFragment
                .findFooterView(fragment, R.id.queuing_waiting_count);
        // Counts are shown as plain decimal strings; for example, 12 becomes "12".
        queuingCount.setText(String.valueOf(updateSummary.getHistoryCount()));
        // update amount label
        TextView sellingAmount = (TextView) MyPlansQueuingListFragment
                .findHeaderView(fragment, R.id.selling_amount);
        sellingAmount.setText(MoneyFormatter.formatAmount(updateSummary.getPendingAmount()));
        // bind selling count with pending count
        TextView sellingCount = (TextView) MyPlansQueuingListFragment
                .findMoreView(fragment, R.id.selling_count);
        sellingCount.setText(String.valueOf(updateSummary.getPendingCount()));
    }
}
