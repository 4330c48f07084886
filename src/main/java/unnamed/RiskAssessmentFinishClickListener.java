/*
 * Closes the result dialog and records completion through AppUtils.onRiskAssessmentDone. It then
 * returns to MainActivity with the risk-assessment action and finishes this activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sollalia.main.MainActivity;
import com.sollalia.ui.account.riskassessment.RiskAssessmentActivity;

public final class RiskAssessmentFinishClickListener implements View.OnClickListener {
  private RiskAssessmentActivity activity;

  public RiskAssessmentFinishClickListener(RiskAssessmentActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    RiskAssessmentActivity.getResultDialog(activity).dismiss();
    AppUtils.onRiskAssessmentDone(activity);
    Intent intent = new Intent(activity, MainActivity.class);
    intent.setAction("dianrong.com.risk.assessment");
    // Removes the activities above an existing MainActivity in the task, so back does not lead
    // into the assessment screens again.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    activity.finish();
  }
}
