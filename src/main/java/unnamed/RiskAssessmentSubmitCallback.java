/*
 * Hides loading when the assessment submit answers. The result dialog is shown only when the
 * response reports success; a failed response just hides loading.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.account.riskassessment.RiskAssessmentActivity;

public final class RiskAssessmentSubmitCallback implements ResponseCallback<JSONDeserializable> {
  private RiskAssessmentActivity activity;

  public RiskAssessmentSubmitCallback(RiskAssessmentActivity activity) {
    this.activity = activity;
  }

  @Override public final void onResponse(APIResponse<JSONDeserializable> response) {
    activity.hideLoading(true);
    if (response.isSuccess()) {
      RiskAssessmentActivity.showResultDialog(activity);
    }
  }
}
