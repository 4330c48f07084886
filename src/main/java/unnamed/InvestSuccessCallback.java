/*
 * Runs after an investment request returns: hides the loading view, reports the invest-plan URI
 * and opens the investment result screen with the product name and amount given at construction.
 * It does not inspect the response, so any response reaching it leads to the result screen.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.homepage.InvestActivity;
import com.sollalia.ui.homepage.InvestResultActivity;

/**
 * callback of invest success
 */
public final class InvestSuccessCallback implements ApiCallback<JSONDeserializable> {

    private InvestActivity activity;
    private String productName;
    private double investAmount;

    public InvestSuccessCallback(InvestActivity activity, final String productName, final double investAmount) {
        this.activity = activity;
        this.productName = productName;
        this.investAmount = investAmount;
    }

    @Override
    public void onResponse(final APIResponse<JSONDeserializable> response) {
        activity.hideLoading(true);
        AppUtils.reportUri(activity, "dr://lender.example/invest_plan");
        //页面跳转到投资结果页
        Intent intent = new Intent(activity, InvestResultActivity.class);
        intent.putExtra("invest_product_name", productName);
        // The amount goes in as a double extra, so the result screen must read it as a double
        // under this key.
        intent.putExtra("invest_product_amount", investAmount);
        activity.startActivity(intent);
    }

}
