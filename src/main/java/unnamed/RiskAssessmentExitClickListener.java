/*
 * Confirms leaving the risk assessment. The exit dialog is dismissed first and the activity
 * finished after, so the dialog is closed before its activity goes away.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.account.riskassessment.RiskAssessmentActivity;

public final class RiskAssessmentExitClickListener implements View.OnClickListener {
  private RiskAssessmentActivity activity;

  public RiskAssessmentExitClickListener(RiskAssessmentActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    RiskAssessmentActivity.getExitDialog(activity).dismiss();
    activity.finish();
  }
}
