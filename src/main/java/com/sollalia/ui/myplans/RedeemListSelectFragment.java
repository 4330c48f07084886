/*
 * Lists the user's redeemable holdings. onListViewReady runs the base setup and then keeps the
 * product from the "product_details" argument. loadData sends a RedeemRequest with no parameters
 * and hands the page and key to a RedeemableProductsCallback bound to this fragment. Each row is a
 * HoldListProduct drawn by a RedeemProductViewHolder cached in the row view's tag, and the static
 * methods expose the fragment's activity, its product and onDataLoaded to other classes.
 */
package com.sollalia.ui.myplans;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.sollalia.R;
import com.sollalia.base.BaseListFragment;
import com.sollalia.net.api_v3.content.HoldProductListContent.HoldListProduct;
import com.sollalia.net.api_v3.content.ProductDetailContent;

import java.util.List;

import unnamed.RedeemProductViewHolder;
import unnamed.RedeemRequest;
import unnamed.RedeemableProductsCallback;

public class RedeemListSelectFragment extends BaseListFragment {
    private ProductDetailContent productDetail;

    public RedeemListSelectFragment() {
        super(true, 2130903127, "dr/coffee/user/redeemableHoldings");
    }

    @Override
    protected final int getContentLayoutResId() {
        return R.layout.element_redeem_select;
    }

    @Override
    protected final void onListViewReady(ListView listView) {
        super.onListViewReady(listView);
        productDetail = (ProductDetailContent) getArguments().getSerializable("product_details");
    }

    @Override
    protected final void loadData(final int page, int pageType, final long requestKey) {
        // pageType is unused and no page parameters are added, so the same request goes out for
        // every page; only the callback learns which page and key it answers.
        sendRequest(new RedeemRequest(), new RedeemableProductsCallback(this, page, requestKey));
    }

    @Override
    public final void bindView(Context context, View view, Object item, int position) {
        HoldListProduct content = (HoldListProduct) item;
        // The holder is built once per row view and kept in its tag, so recycled views skip the
        // construction.
        RedeemProductViewHolder vh = (RedeemProductViewHolder) view.getTag();
        if (null == vh) {
            vh = new RedeemProductViewHolder(this, view);
            view.setTag(vh);
        }
        vh.bind(content);
    }


    /**
     * Forwards its arguments unchanged to the given fragment's onDataLoaded.
     */
    public static void loadItems(RedeemListSelectFragment fragment, long total, List items, int page, long requestKey, boolean isLast) {
        fragment.onDataLoaded(total, items, page, requestKey, isLast);
    }

    public static Activity getHostActivity(RedeemListSelectFragment fragment) {
        return fragment.getActivity();
    }

    /**
     * Returns the same activity as getHostActivity.
     */
    public static Activity getParentActivity(RedeemListSelectFragment fragment) {
        return fragment.getActivity();
    }

    public static ProductDetailContent getProductDetail(RedeemListSelectFragment fragment) {
        return fragment.productDetail;
    }
}
