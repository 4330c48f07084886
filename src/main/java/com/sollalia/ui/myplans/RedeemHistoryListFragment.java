/*
 * Builds one redemption history list from two sources: buy transactions passed in the fragment
 * arguments, and redeem records fetched from the server. onListViewReady must run first, because
 * it takes the transaction list and the product from the arguments that loadData and
 * getProductDetail read. loadData converts the buys and then sends a redeem-transactions request
 * whose callback receives the converted list along with the page and key. bindView draws each
 * RedeemContent row through a holder cached in the row view's tag.
 */
package com.sollalia.ui.myplans;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.sollalia.R;
import com.sollalia.base.BaseListFragment;
import com.sollalia.net.api_v3.content.HistoryTransactionsContent;
import com.sollalia.net.api_v3.content.ProductDetailContent;
import com.sollalia.net.api_v3.content.RedeemContent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.RedeemHistoryMergeCallback;
import unnamed.RedeemHistoryViewHolder;
import unnamed.RedeemTransactionsRequest;

public class RedeemHistoryListFragment extends BaseListFragment {
    private HistoryTransactionsContent historyContent;
    private List<HistoryTransactionsContent.TransactionsItem> transactions;
    private ProductDetailContent productDetail;

    public RedeemHistoryListFragment() {
        super(true, 2130903126, "dr/coffee/trade/redeem/trans");
    }

    @Override
    protected final int getContentLayoutResId() {
        return R.layout.element_redeem_history;
    }

    @Override
    protected final void onListViewReady(ListView listView) {
        // The arguments must carry "product_invest_history"; its transaction list is kept and read
        // by each loadData call.
        historyContent = (HistoryTransactionsContent) getArguments().getSerializable("product_invest_history");
        transactions = historyContent.getTransactions();
        productDetail = (ProductDetailContent) getArguments().getSerializable("product_details");
    }

    @Override
    protected final void loadData(final int page, int type, final long key) {
        // Buy transactions are turned into completed entries and handed to the callback with the redeem records
        List<RedeemContent> tempSourceList = new ArrayList<RedeemContent>();
        for (HistoryTransactionsContent.TransactionsItem e : transactions) {
            // Only "T_buy_product" entries are converted and any other type is dropped; a buy of
            // 500 completed at time t becomes a COMPLETED entry of 500 dated t, because the
            // completion time is used as the request date.
            if ("T_buy_product".equals(e.getTransType())) {
                RedeemContent content = new RedeemContent();
                content.setTransType(e.getTransType());
                content.setProductName(e.getProductName());
                content.setRedeemStatus("COMPLETED");
                content.setRequestDate(e.getCompletionTime());
                content.setAmount(e.getAmount());
                tempSourceList.add(content);
            }
        }
        ApiRequest request = new RedeemTransactionsRequest();
        // The request always asks for page 1 with 100 items, whatever page was asked for; the
        // requested page and key go only to the callback.
        request.addParam("page", "1");
        request.addParam("pageSize", "100");
        sendRequest(request, new RedeemHistoryMergeCallback(this, tempSourceList, page, key));
    }

    @Override
    public final void bindView(Context context, View holder, Object item, int position) {
        RedeemContent content = (RedeemContent) item;
        // The holder is created once per row view and stored in its tag, so a recycled view reuses
        // it.
        RedeemHistoryViewHolder vh = (RedeemHistoryViewHolder) holder.getTag();
        if (vh == null) {
            vh = new RedeemHistoryViewHolder(this, holder);
            holder.setTag(vh);
        }
        vh.bind(content);
    }


    /**
     * Static bridge that passes the total, items, page, key and last-page flag unchanged to the
     * given fragment's onDataLoaded.
     */
    public static void loadItems(RedeemHistoryListFragment fragment, long total, List items, int page, long key, boolean isLast) {
        fragment.onDataLoaded(total, items, page, key, isLast);
    }

    public static Activity getHostActivity(RedeemHistoryListFragment fragment) {
        return fragment.getActivity();
    }

    /**
     * Exposes the product read from the arguments; it is null until onListViewReady has run.
     */
    public static ProductDetailContent getProductDetail(RedeemHistoryListFragment fragment) {
        return fragment.productDetail;
    }
}
