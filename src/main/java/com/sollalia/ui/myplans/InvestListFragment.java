/*
 * Paged list of all held products. loadData sends a HoldProductsRequest for each page, and
 * InvestListCallback receives the page and session id so results can return through the static
 * helpers into onDataLoaded. bindView fills each row through a view holder cached in the row's
 * tag. Unlike the per-product holdings list, it reads no arguments.
 */
package com.sollalia.ui.myplans;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.sollalia.base.BaseListFragment;
import com.sollalia.net.api_v3.content.HoldProcutsContent.HoldProduct;

import java.util.List;

import unnamed.HoldProductsRequest;
import unnamed.InvestItemViewHolder;
import unnamed.InvestListCallback;

public class InvestListFragment extends BaseListFragment {
    /**
     * Static wrappers let code outside the class, such as the list callback, call the protected
     * onDataLoaded.
     */
    public static void deliverLoadedData(InvestListFragment fragment, long sessionId, List items, int page, long total, boolean hasMore) {
        fragment.onDataLoaded(sessionId, items, page, total, hasMore);
    }

    public static void refreshList(InvestListFragment fragment, long total, List items, int page, long sessionId, boolean hasMore) {
        fragment.onDataLoaded(total, items, page, sessionId, hasMore);
    }

    public InvestListFragment() {
        super(true, 2130903123, "dr/coffee/user/holdProducts");
    }

    @Override
    protected final int getTitleResId() {
        return 0;
    }

    @Override
    protected final boolean getTitleText() {
        return !getBaseActivity().isLoading();
    }

    @Override
    protected final void onListViewReady(ListView listView) {
    }

    @Override
    protected final void loadData(int page, int pageSize, long sessionId) {
        // The request gets an empty string, so it is not tied to any one product. Page and session
        // id go with the callback.
        sendRequest(
                new HoldProductsRequest(""),
                new InvestListCallback(this, page, sessionId));
    }

    @Override
    public final void bindView(Context ctx, View view, Object obj, int pos) {
        HoldProduct product = (HoldProduct) obj;

        // The holder is created only the first time a row view is seen, then reused on every
        // rebind.
        InvestItemViewHolder viewHolder = (InvestItemViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new InvestItemViewHolder(this, view);
            view.setTag(viewHolder);
        }

        InvestItemViewHolder.bindProduct(viewHolder, product);
    }
}
