/*
 * Lists the notes that the user's plans have transferred, for the trade-history tab. Each page
 * comes from a TransferredNotesRequest and returns through refreshList. bindView writes each row
 * into a TradeHistoryViewHolder cached in the view tag: the note's name, its rate together with
 * its loan id, the creation time, the asking price and a fixed status.
 */
package com.sollalia.ui.myplans;

import android.content.Context;
import android.view.View;

import com.sollalia.R;
import com.sollalia.base.BaseListFragment;
import com.sollalia.net.api_v2.content.TransferedNotes;

import java.util.List;

import unnamed.AppUtils;
import unnamed.FormatUtil;
import unnamed.TradeHistoryViewHolder;
import unnamed.TransferredNotesCallback;
import unnamed.TransferredNotesRequest;

public class MyPlansTradeHistoryFragment extends BaseListFragment {

    public MyPlansTradeHistoryFragment() {
        super(true, R.layout.my_plans_trade_history_fragment, "api/v2/user/plans/transferrednotes");
    }

    @Override
    public final void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        // Before the view exists only the hint is stored. GONE keeps a hidden tab from taking
        // space in the shared host.
        if (getView() != null) {
            getView().setVisibility(visibleToUser ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected final void loadData(int pageIndex, int pageSize, long dataVersion) {
        TransferredNotesRequest request = new TransferredNotesRequest(true);
        request.setPaging(pageIndex, pageSize);
        request.forceRefresh = true;
        sendRequest(request, new TransferredNotesCallback(this, pageIndex, dataVersion));
    }

    @Override
    public final void bindView(Context context, View view, Object entity, int position) {
        TransferedNotes.Note item = (TransferedNotes.Note) entity;

        TradeHistoryViewHolder holder = (TradeHistoryViewHolder) view.getTag();
        // The holder is created only for a fresh row view; recycled rows reuse the one in their
        // tag.
        if (holder == null) {
            holder = new TradeHistoryViewHolder(this, view);
            view.setTag(holder);
        }

        holder.plan_mgt_item_name.setText(item.getName());

        // The formatted rate gets a percent sign and is then combined with the loan id into a
        // single label.
        String rate = FormatUtil.formatRate(item.getIntRate()) + "%";
        holder.plan_mgt_item_rate.setText(AppUtils.buildLoanLabel(holder.fragment.getActivity(), item.getLoanId(), rate));

        // INVISIBLE keeps the earnings slot's space, so the row layout stays the same while that
        // slot shows nothing.
        holder.plan_mgt_item_earn.setVisibility(View.INVISIBLE);
        holder.plan_mgt_item_invstTime.setText(holder.fragment.getString(R.string.invest_trade_history_invest_time, FormatUtil.formatDateTime(item.getCreateDate())));
        holder.plan_mgt_item_invest.setText(holder.fragment.getString(R.string.invest_trade_history_invest_amt, FormatUtil.formatAmountWithUnit(item.getAskingPrice())));
        // Every row shows the same status string, whatever the note.
        holder.plan_mgt_item_status.setText(holder.fragment.getString(R.string.invest_trade_history_status_txt));
    }

    @Override
    protected final int getTitleResId() {
        return 0;
    }

    /**
     * Static route to the protected onDataLoaded for code that holds only the fragment.
     */
    public static void refreshList(MyPlansTradeHistoryFragment fragment, long total, List pageItems, int pageIndex, long dataVersion, boolean loadingFinished) {
        fragment.onDataLoaded(total, pageItems, pageIndex, dataVersion, loadingFinished);
    }

}
