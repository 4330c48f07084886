/*
 * Decides the next step of a plan details purchase from the user's risk assessment. With null
 * content or an empty list it sends the user to the risk assessment start screen. Otherwise it
 * takes the last assessment's level, builds an InvestType whose title depends on that level, saves
 * it under the login id, and either shows a dialog (level 0 or below) or opens the invest page.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.DRApplication;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.RiskAssessmentContent;
import com.sollalia.net.api_v3.content.RiskAssessmentContent.RiskAssessment;
import com.sollalia.ui.account.riskassessment.InvestType;
import com.sollalia.ui.account.riskassessment.ReadyForRiskAssessmentActivity;
import com.sollalia.ui.homepage.PlanDetailsActivity;

import java.util.List;

/**
 * callback of risk checking
 */
public final class PlanDetailsRiskCallback implements ApiCallback<RiskAssessmentContent> {

    private PlanDetailsActivity activity;

    public PlanDetailsRiskCallback(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final APIResponse<RiskAssessmentContent> response) {
        activity.hideLoading(true);
        RiskAssessmentContent riskAssessmentContent = response.content;
        if (riskAssessmentContent != null) {
            List<RiskAssessment> risks = riskAssessmentContent.getList();
            if (risks.size() > 0) {
                ServiceContext.getInstance().setRiskAssessmentShown(true);
                InvestType investType = new InvestType();
                // The last list entry is taken as the current assessment; a level other than "0",
                // "1" or "2" keeps the InvestType's default title.
                String risk = risks.get(risks.size() - 1).getLevel();
                if ("0".equals(risk)) {
                    investType.setTitle(2131493461);
                } else if ("1".equals(risk)) {
                    investType.setTitle(2131493463);
                } else if ("2".equals(risk)) {
                    investType.setTitle(2131493453);
                }
                investType.setLevel(risk);
                // The key is the login id followed by "_risk", so each login keeps its own cached
                // InvestType.
                String key = UserProfileUtils.getInstance().getLoginId() + "_risk";
                AppUtils.saveObject(DRApplication.getInstance(), key, investType);
                // The level must be an integer string. Example: "0" parses to 0 and shows the
                // dialog with the level-0 title; "2" parses to 2 and goes straight to the invest
                // page.
                if (Integer.parseInt(risk) <= 0) {
                    // tip for unsuitable
                    PlanDetailsActivity.showDialogWithTitle(activity, investType.getTitle());
                } else {
                    //do buy
                    PlanDetailsActivity.showInvestPage(activity);
                }
            } else {
                Intent intent = new Intent(activity, ReadyForRiskAssessmentActivity.class);
                activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(activity, ReadyForRiskAssessmentActivity.class);
            activity.startActivity(intent);
        }
    }
}
