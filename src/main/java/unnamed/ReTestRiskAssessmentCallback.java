/*
 * Shows the result of a finished risk assessment on ReTestRiskAssessmentActivity. Loading is
 * hidden first. When the response holds at least one entry, the last entry's level picks the
 * invest-plan title and image. An InvestType with that title and level is then saved under the
 * login id plus "_risk", and its title is shown. A null content or an empty list leaves the views
 * untouched.
 */
package unnamed;

import com.sollalia.R;
import com.sollalia.DRApplication;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.RiskAssessmentContent;
import com.sollalia.ui.account.riskassessment.InvestType;
import com.sollalia.ui.account.riskassessment.ReTestRiskAssessmentActivity;

import java.util.List;

public final class ReTestRiskAssessmentCallback
    implements ResponseCallback<RiskAssessmentContent> {

  private ReTestRiskAssessmentActivity activity;

  public ReTestRiskAssessmentCallback(ReTestRiskAssessmentActivity activity) {
    this.activity = activity;
  }

  @Override public final void onResponse(APIResponse<RiskAssessmentContent> response) {
    activity.hideLoading(true);
    RiskAssessmentContent content = (RiskAssessmentContent) response.content;
    if (content != null) {
      List<RiskAssessmentContent.RiskAssessment> answers = content.getList();
      if (answers.size() > 0) {
        // Marked as shown on ServiceContext only when at least one entry exists.
        ServiceContext.getInstance().setRiskAssessmentShown(true);
        InvestType investType = new InvestType();
        // The last entry counts as the current result: with entries at levels "0" then "2", level
        // "2" wins and the high plan is shown.
        String level = answers.get(answers.size() - 1).getLevel();
        if ("2".equals(level)) {
          investType.setTitle(R.string.title_invest_plan_high);
          ReTestRiskAssessmentActivity.getImgInvestType(activity)
              .setImageResource(R.drawable.invest_plan_high);
        } else if ("1".equals(level)) {
          investType.setTitle(R.string.title_invest_plan_middle);
          ReTestRiskAssessmentActivity.getImgInvestType(activity)
              .setImageResource(R.drawable.invest_plan_middle);
        } else if ("0".equals(level)) {
          investType.setTitle(R.string.title_invest_plan_low);
          ReTestRiskAssessmentActivity.getImgInvestType(activity)
              .setImageResource(R.drawable.invest_plan_low);
        }
        // Set after the branch, so a level other than "0", "1" or "2" is still saved while the
        // title and image stay unset.
        investType.setLevel(level);

        // Keyed per login id, so for login id 42 the key is "42_risk" and each account keeps its
        // own result.
        AppUtils.saveObject(
            DRApplication.getInstance(),
            UserProfileUtils.getInstance().getLoginId() + "_risk",
            investType);

        ReTestRiskAssessmentActivity.getTvInvestType(activity)
            .setText(investType.getTitle());
      }
    }
  }
}
