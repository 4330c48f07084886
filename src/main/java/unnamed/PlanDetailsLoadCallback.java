/*
 * Shows the loaded product on the plan details screen: the header is made visible, the product is
 * stored on the activity and shown when non-null, and the purchase button is disabled when its
 * available amount is zero or less.
 */
package unnamed;

import android.view.View;

import com.sollalia.R;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.ProductDetailContent;
import com.sollalia.ui.homepage.PlanDetailsActivity;

public final class PlanDetailsLoadCallback implements ApiCallback<ProductDetailContent> {

    private PlanDetailsActivity activity;

    public PlanDetailsLoadCallback(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final APIResponse<ProductDetailContent> response) {
        activity.hideLoading(false);
        PlanDetailsActivity.findHeaderView(activity, R.id.rl_plan_info_container).setVisibility(View.VISIBLE);

        PlanDetailsActivity.setProduct(activity, response.content);
        if (PlanDetailsActivity.getProduct(activity) != null) {
            PlanDetailsActivity.showProductInfo(activity, PlanDetailsActivity.getProduct(activity));
        }
        // A null product leaves the purchase button as it was; for example an available amount of
        // 0 disables it, while 0.01 leaves it unchanged.
        if (PlanDetailsActivity.getProduct(activity) != null
                && PlanDetailsActivity.getProduct(activity).getAvailableAmount() <= 0) {
            PlanDetailsActivity.getBtnPurchase(activity).setEnabled(false);
        }
    }

}
