/*
 * Paged list of the holdings of one product, whose details arrive in the fragment arguments.
 * onListViewReady reads those details. loadData then uses the product id to request each page, and
 * HoldProductListPageCallback carries page and session id so the results can be fed back through
 * the static helpers into onDataLoaded. bindView fills recycled rows through a view holder cached
 * in each row's tag. A broadcast with the matching action and event extra calls onPullDown.
 */
package com.sollalia.ui.myplans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.base.BaseListFragment;
import com.sollalia.net.api_v3.content.HoldProductListContent.HoldListProduct;
import com.sollalia.net.api_v3.content.ProductDetailContent;

import java.util.List;

import unnamed.ApiResponseCallback;
import unnamed.HoldProductListPageCallback;
import unnamed.HoldProductListRequest;
import unnamed.HoldProductViewHolder;

public class HoldProductListFragment extends BaseListFragment implements ApiResponseCallback {
    /**
     * Set in onListViewReady from the "product_details" argument. loadData reads its id, so the
     * argument must be present before the first page is requested.
     */
    private ProductDetailContent productDetail;

    public static ProductDetailContent getProductDetail(HoldProductListFragment fragment) {
        return fragment.productDetail;
    }

    /**
     * Static entry points let code outside the class, such as the page callback, reach the
     * protected onDataLoaded.
     */
    public static void deliverLoadedData(HoldProductListFragment fragment, long sessionId, List items, int page, long total, boolean hasMore) {
        fragment.onDataLoaded(sessionId, items, page, total, hasMore);
    }

    public static void refreshList(HoldProductListFragment fragment, long total, List items, int page, long sessionId, boolean hasMore) {
        fragment.onDataLoaded(total, items, page, sessionId, hasMore);
    }

    public static BaseFragmentActivity getBaseActivity(HoldProductListFragment fragment) {
        return getOwnerActivity(fragment);
    }

    public static BaseFragmentActivity getOwnerActivity(HoldProductListFragment fragment) {
        return fragment.getBaseActivity();
    }
    
    public HoldProductListFragment() {
        super(true, 2130903122, "dr/coffee/user/holdProductList");
    }

    @Override
    protected final int getTitleResId() {
        return 0;
    }

    /**
     * Returns true only while the owning activity is not loading.
     */
    @Override
    protected final boolean getTitleText() {
        return !getBaseActivity().isLoading();
    }

    @Override
    protected final void onListViewReady(ListView listView) {
        listView.setDividerHeight(30);

        registerCallback(this, this);

        Bundle args = getArguments();
        // Relies on the creator having set arguments with this key, as
        // InvestProfitDetailActivity.showHoldListFragment does. The cast requires a
        // ProductDetailContent.
        productDetail = (ProductDetailContent)args.getSerializable("product_details");
    }

    @Override
    public final void onIntentReceived(Intent intent){
        String action = intent.getAction();
        // Reloads only when both the action and the event extra match. Any other broadcast is
        // ignored.
        if("com.starwin.update_redeem_hold_product_list".equals(action)){
            intent.getData();
            String event = intent.getStringExtra("event");
            if("dr://starwin.com/invest_event_redeem_hold_product_list".equals(event)){
                onPullDown();
            }
        }
    }

    @Override
    protected final int getContentLayoutResId() {
        return 2130903100;
    }

    @Override
    protected final void loadData(int page, int pageSize, long sessionId) {
        // The request carries only the product id as a string. Page and session id travel with the
        // callback instead.
        sendRequest(
                new HoldProductListRequest(String.valueOf(productDetail.getId())),
                new HoldProductListPageCallback(this, page, sessionId));
    }

    @Override
    public final void bindView(Context ctx, View view, Object obj, int pos) {
        HoldListProduct product = (HoldListProduct) obj;

        // The holder is built once per row view and kept in its tag, then rebound with each new
        // product as the row is recycled.
        HoldProductViewHolder viewHolder = (HoldProductViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new HoldProductViewHolder(this, view);
            view.setTag(viewHolder);
        }

        HoldProductViewHolder.bindProduct(viewHolder, product);
    }
}
