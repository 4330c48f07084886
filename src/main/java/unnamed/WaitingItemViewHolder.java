/*
 * Row holder for the current queuing list. bindItem stores the item and fills name, loan label,
 * amount, creation date and a status percentage worked out from the item's rank in its waiting
 * list. A click then opens MyPlansQueueDetailsActivity with that same item as the "waiting_item"
 * extra. The percentage is written back onto the item during binding, so the details screen
 * receives it.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v2.content.WaitingList.WaitingListItem;
import com.sollalia.ui.myplans.quota.MyPlansQueueDetailsActivity;
import com.sollalia.ui.myplans.quota.MyPlansQueuingListFragment;

public final class WaitingItemViewHolder extends AutomaticViewHolder
        implements View.OnClickListener {

    private MyPlansQueuingListFragment fragment;

    @Res(R.id.main_name) private TextView txtName;
    @Res(R.id.main_rate) private TextView txtRate;
    @Res(R.id.main_amount) private TextView txtAmount;
    @Res(R.id.main_date) private TextView txtDate;
    @Res(R.id.main_status) private TextView txtStatus;

    /**
     * Set only by bindItem: it is null for a holder that has not been bound yet, and a reused
     * holder carries the latest bound item.
     */
    private WaitingListItem item;

    public static void bindItem(WaitingItemViewHolder holder, WaitingListItem item) {
        holder.item = item;
        holder.txtName.setText(item.getName());
        holder.txtRate.setText(AppUtils
                .buildLoanLabel(holder.fragment.getActivity(), (int)item.getLoanId(), "--"));
        holder.txtAmount.setText(MoneyFormatter.formatAmount(item.getAmount()));
        holder.txtDate.setText(MoneyFormatter.formatRfcDate(item.getCreateD()));
        // A count of zero or less takes the else branch and shows "0%", so the division below
        // never has a zero divisor.
        double totalUserCount = item.getWaitingListUserCount();
        if(totalUserCount > 0) {
            // The share of the list ranked after this user: for 10 users and rank 1, (10 - 1) *
            // 100 / 10 = 90.0; for rank 3 it is 70.0.
            float percent = (float) ((totalUserCount - item.getUserRank()) * 100.0 / totalUserCount);
            item.setPercent(percent);
            // One decimal place, formatted with the default locale.
            String percentValue = String.format("%.1f", percent);
            holder.txtStatus.setText(percentValue + "%");
            // adjust percent label color
            if(percent > 80) {
                holder.txtStatus.setTextColor(holder.fragment.getActivity().getResources().getColor(R.color.index_status_red));
            } else {
                holder.txtStatus.setTextColor(holder.fragment.getActivity().getResources().getColor(R.color.default_text_color));
            }
        } else {
            holder.txtStatus.setText("0%");
            holder.txtStatus.setTextColor(holder.fragment.getActivity().getResources().getColor(R.color.default_text_color));
        }
        // enable the status label
        holder.txtStatus.setEnabled(true);
    }

    public WaitingItemViewHolder(MyPlansQueuingListFragment f, View more) {
        super(more);
        fragment = f;
        more.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        Intent intent = new Intent(activity, MyPlansQueueDetailsActivity.class);
        // Passes the item object itself; putExtra accepts it only because its type is Parcelable
        // or Serializable.
        intent.putExtra("waiting_item", item);
        fragment.startActivity(intent);
    }

}
