/*
 * Decides how a homepage purchase goes on from the user's risk assessment. Null content or an
 * empty list opens the risk assessment start screen. Otherwise the last assessment's level picks
 * an InvestType title, the InvestType is saved under the login id, and the product either goes to
 * a confirmation dialog (level 0 or below) or straight to buying.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.DRApplication;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.ProductsContent;
import com.sollalia.net.api_v3.content.RiskAssessmentContent;
import com.sollalia.net.api_v3.content.RiskAssessmentContent.RiskAssessment;
import com.sollalia.ui.account.riskassessment.InvestType;
import com.sollalia.ui.account.riskassessment.ReadyForRiskAssessmentActivity;
import com.sollalia.ui.homepage.HomepageFragment;

import java.util.List;

/**
*
 * filter buy of products
 */
public final class RiskAssessmentCheckCallback implements ApiCallback<RiskAssessmentContent> {

    private HomepageFragment homepageFragment;
    /**
     * Product being bought; passed to both the confirmation dialog and buyProduct.
     */
    private ProductsContent.Product product;

    public RiskAssessmentCheckCallback(HomepageFragment homepageFragment, final ProductsContent.Product product) {
        this.homepageFragment = homepageFragment;
        this.product = product;
    }

    @Override
    public void onResponse(final APIResponse<RiskAssessmentContent> response) {
        HomepageFragment.setLoading(homepageFragment, true);
        RiskAssessmentContent riskAssessmentContent = response.content;
        if (riskAssessmentContent != null) {
            List<RiskAssessment> risks = riskAssessmentContent.getList();
            if (risks.size() > 0) {
                // Recorded in the shared service context whenever at least one assessment exists,
                // before the level is checked.
                ServiceContext.getInstance().setRiskAssessmentShown(true);
                InvestType investType = new InvestType();
                // The last list entry is taken as the current level; a level other than "0", "1"
                // or "2" keeps the InvestType's default title.
                String risk = risks.get(risks.size() - 1).getLevel();
                if ("0".equals(risk)) {
                    investType.setTitle(2131493461);
                } else if ("1".equals(risk)) {
                    investType.setTitle(2131493463);
                } else if ("2".equals(risk)) {
                    investType.setTitle(2131493453);
                }
                investType.setLevel(risk);
                String key = UserProfileUtils.getInstance().getLoginId() + "_risk";
                AppUtils.saveObject(DRApplication.getInstance(), key, investType);
                // The level must be an integer string. Example: "0" parses to 0 and shows the
                // confirmation dialog with the level-0 title; "1" parses to 1 and buys directly.
                if (Integer.parseInt(risk) <= 0) {
                    // tip for unsuitable
                    HomepageFragment.showConfirmDialogFor(homepageFragment, product, investType.getTitle());
                } else {
                    //do buy
                    HomepageFragment.buyProduct(homepageFragment, product);
                }
            } else {
                Intent intent = new Intent(homepageFragment.getActivity(), ReadyForRiskAssessmentActivity.class);
                homepageFragment.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(homepageFragment.getActivity(), ReadyForRiskAssessmentActivity.class);
            homepageFragment.startActivity(intent);
        }
    }

}
