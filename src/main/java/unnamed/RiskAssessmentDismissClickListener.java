/*
 * Closes the risk-assessment exit dialog and leaves the activity open, so the user stays on the
 * current question.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.account.riskassessment.RiskAssessmentActivity;

public final class RiskAssessmentDismissClickListener implements View.OnClickListener {
  private RiskAssessmentActivity activity;

  public RiskAssessmentDismissClickListener(RiskAssessmentActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    RiskAssessmentActivity.getExitDialog(activity).dismiss();
  }
}
