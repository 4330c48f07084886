/*
 * Applies the CMS page configuration for the plan details screen: the plan info header is made
 * visible, the response content is stored on the activity, and a non-null config fills the page
 * and shows the configured fragment. A null config instead disables the purchase button and toasts
 * a load error, so the user cannot buy without it.
 */
package unnamed;

import android.view.View;

import com.sollalia.R;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.ProductDetailCMSContent;
import com.sollalia.ui.homepage.PlanDetailsActivity;

/**
 * Api callback of cms
 */
public final class PlanDetailsCmsCallback implements ApiCallback<ProductDetailCMSContent> {

    private PlanDetailsActivity activity;

    public PlanDetailsCmsCallback(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final APIResponse<ProductDetailCMSContent> response) {
        activity.hideLoading(false);
        PlanDetailsActivity.findHeaderViewById(activity, R.id.rl_plan_info_container).setVisibility(View.VISIBLE);
        // 保存CMS配置文件，根据配置进行页面加载
        PlanDetailsActivity.setCmsContent(activity, response.content);
        if (PlanDetailsActivity.getCmsContent(activity) != null) {
            PlanDetailsActivity.fillCmsContent(activity);
            PlanDetailsActivity.showConfigFragment(activity);
        } else {
            // cms接口异常，直接阻止用户购买
            PlanDetailsActivity.getBtnPurchase(activity).setEnabled(false);
            AppUtils.showToast(activity, R.string.loadDataError);
        }
    }

}
