/*
 * Row holder for the queue history list. The constructor makes the holder the row's click
 * listener, disables the status label and makes the arrow invisible. bindItem then fills name,
 * loan label, amount, status date and status label from a history item. Unlike
 * WaitingItemViewHolder, it does not keep the item, colour the status or re-enable it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v2.content.WaitingListHistory.WaitingListHistoryItem;
import com.sollalia.ui.myplans.quota.MyPlansQueueHistoryListFragment;

public final class WaitingHistoryViewHolder extends AutomaticViewHolder
        implements View.OnClickListener {

    private MyPlansQueueHistoryListFragment fragment;

    /**
     * These fields are used right after super(more), so they must already be filled when the super
     * constructor returns.
     */
    @Res(R.id.main_name) private TextView txtName;
    @Res(R.id.main_rate) private TextView txtRate;
    @Res(R.id.main_amount) private TextView txtAmount;
    @Res(R.id.main_date) private TextView txtDate;
    @Res(R.id.main_status) private TextView txtStatus;
    @Res(R.id.main_arrow) private TextView txtArrow;

    public static void bindItem(WaitingHistoryViewHolder holder
            , WaitingListHistoryItem item) {
        holder.txtName.setText(item.getName());
        holder.txtRate.setText(AppUtils
                .buildLoanLabel(holder.fragment.getActivity(), (int)item.getLoanId(), "--"));
        holder.txtAmount.setText(MoneyFormatter.formatAmount(item.getAmount()));
        holder.txtDate.setText(MoneyFormatter.formatRfcDate(item.getStatusD()));
        holder.txtStatus.setText(item.getStatus().getLabel());
    }

    public WaitingHistoryViewHolder(MyPlansQueueHistoryListFragment f
            , View more) {
        super(more);
        fragment = f;
        more.setOnClickListener(this);
        // disable the status label
        txtStatus.setEnabled(false);
        // INVISIBLE rather than GONE, so the arrow still takes up its layout space.
        txtArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onClick(View view) {
    }

}
