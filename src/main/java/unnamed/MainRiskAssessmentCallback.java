/*
 * Handles the main screen's risk-assessment reply. When an assessment exists, it stores the latest
 * risk level under a key tied to the login. Otherwise it marks the check done and opens the screen
 * that starts the assessment. The ServiceContext flag is set only when an assessment exists.
 */
package unnamed;

import android.content.Intent;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.main.MainActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.RiskAssessmentContent;
import com.sollalia.ui.account.riskassessment.InvestType;
import com.sollalia.ui.account.riskassessment.ReadyForRiskAssessmentActivity;

import java.util.List;

/**
 * Handles the risk-assessment lookup. If any assessment exists, its level is cached for this
 * login. Otherwise the assessment screen is opened.
 */
public final class MainRiskAssessmentCallback implements ApiCallback<RiskAssessmentContent>{
    /**
     * The main screen that asked, used to hide loading and to start the next screen.
     */
    private MainActivity activity;

    @Override
    public final void onResponse(final APIResponse<RiskAssessmentContent> response) {
        // Hidden first so the loading indicator is dismissed on both paths, including the early
        // return.
        this.activity.hideLoading(true);
        if (response.content != null) {
            final List<RiskAssessmentContent.RiskAssessment> list = response.content.getList();
            if (list.size() > 0) {
                // Set only on this path; the no-assessment path leaves it unchanged.
                ServiceContext.getInstance().setRiskAssessmentShown(true);
                final InvestType riskType = new InvestType();
                // Only the last entry in the list decides the stored level.
                final String level = list.get(list.size() - 1).getLevel();
                // A level other than "0", "1" or "2" leaves the title unset, but the level is
                // still saved.
                if ("0".equals(level)) {
                    riskType.setTitle(R.string.risk_conservative_type);
                }
                else if ("1".equals(level)) {
                    riskType.setTitle(R.string.risk_equilibrated_type);
                }
                else if ("2".equals(level)) {
                    riskType.setTitle(R.string.risk_aggressive_type);
                }
                riskType.setLevel(level);
                // The key is per login id, e.g. id 42 gives "42_risk".
                AppUtils.saveObject(DRApplication.getInstance(), UserProfileUtils.getInstance().getLoginId() + "_risk", riskType);
                // Returning here skips the static flag and the screen below, so a user who has an
                // assessment is not sent to it again.
                return;
            }
        }
        // Reached when the content is null or the list is empty.
        MainActivity.riskAssessmentChecked = true;
        final Intent intent = new Intent(this.activity, ReadyForRiskAssessmentActivity.class);
        this.activity.startActivity(intent);
    }
    
    /**
     * Keeps the activity so that either outcome can act on it.
     */
    public MainRiskAssessmentCallback(final MainActivity activity) {
        this.activity=activity;
    }
}
