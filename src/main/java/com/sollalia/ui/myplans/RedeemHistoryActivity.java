/*
 * Opens the redemption record screen: it sets the title, reads the product from the
 * "product_details" extra, and requests the first 100 transactions with a RedeemHistoryCallback
 * bound to this activity.
 */
package com.sollalia.ui.myplans;

import android.os.Bundle;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.net.api_v3.content.HistoryTransactionsContent;
import com.sollalia.net.api_v3.content.ProductDetailContent;

import unnamed.ApiRequest;
import unnamed.RedeemHistoryCallback;
import unnamed.TransactionsRequest;

public class RedeemHistoryActivity extends BaseFragmentActivity {
    public static final String TAG = RedeemHistoryActivity.class.getSimpleName();
    public HistoryTransactionsContent historyContent;
    public ProductDetailContent productDetail;

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_redeem_history;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        setTitle(R.string.product_detail_redeem_record);

        productDetail = (ProductDetailContent) getIntent().getSerializableExtra("product_details");
        ApiRequest request = new TransactionsRequest();
        // Both paging values are fixed, so at most 100 transactions are requested and later pages
        // are never asked for here.
        request.addParam("page", "1");
        request.addParam("pageSize", "100");
        sendRequest(request, new RedeemHistoryCallback(this));
    }


    /**
     * Static setter that stores the content on the given activity and returns the same object.
     */
    public static HistoryTransactionsContent setHistoryContent(RedeemHistoryActivity activity, HistoryTransactionsContent content) {
        activity.historyContent = content;
        return content;
    }
}
