/*
 * Fills the risk-assessment row of PersonalInformationActivity from a loaded assessment. When the
 * response has at least one entry, the last entry's level becomes an InvestType. That InvestType
 * is saved under the login id plus "_risk", and its title is shown as the row's description. With
 * null content or an empty list, the row shows the not-complete text instead. Loading is hidden in
 * every case.
 */
package unnamed;

import com.sollalia.R;
import com.sollalia.DRApplication;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.RiskAssessmentContent;
import com.sollalia.ui.account.personalinfo.PersonalInformationActivity;
import com.sollalia.ui.account.riskassessment.InvestType;

import java.util.List;

public final class RiskAssessmentLoadCallback
    implements ResponseCallback<RiskAssessmentContent> {
  private PersonalInformationActivity activity;

  public RiskAssessmentLoadCallback(PersonalInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(APIResponse<RiskAssessmentContent> response) {
    // Hidden before any check, so a missing or empty result also ends loading.
    this.activity.hideLoading(true);
    RiskAssessmentContent content = (RiskAssessmentContent) response.content;
    if (content != null) {
      List<RiskAssessmentContent.RiskAssessment> answers = content.getList();
      if (answers.size() > 0) {
        // Flagged as shown only when an entry exists.
        ServiceContext.getInstance().setRiskAssessmentShown(true);
        InvestType investType = new InvestType();
        // The last entry counts as the current result; entries at levels "2" then "1" give the
        // middle plan.
        String level = answers.get(answers.size() - 1).getLevel();
        // Levels "0", "1" and "2" map to low, middle and high. Any other value leaves the title
        // unset, but the level is still saved.
        if ("0".equals(level)) {
          investType.setTitle(R.string.title_invest_plan_low);
        } else if ("1".equals(level)) {
          investType.setTitle(R.string.title_invest_plan_middle);
        } else if ("2".equals(level)) {
          investType.setTitle(R.string.title_invest_plan_high);
        }
        investType.setLevel(level);

        // Keyed per login id, so login id 42 saves under "42_risk".
        AppUtils.saveObject(
            DRApplication.getInstance(),
            UserProfileUtils.getInstance().getLoginId() + "_risk",
            investType);

        PersonalInformationActivity.getRiskAssessmentItem(this.activity).setDescription(
            investType.getTitle());
        return;
      }
    }
    // Reached for null content or an empty list, because the filled path returns before this line.
    PersonalInformationActivity.getRiskAssessmentItem(this.activity).setDescription(
        this.activity.getResources().getString(R.string.not_complete));
  }
}
