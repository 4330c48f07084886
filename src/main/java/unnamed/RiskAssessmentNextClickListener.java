package unnamed;

import android.view.View;

import com.sollalia.ui.account.riskassessment.RiskAssessmentActivity;

/**
 * The click only triggers the exit dialog; no page change happens here.
 */
public final class RiskAssessmentNextClickListener implements View.OnClickListener {
  private RiskAssessmentActivity activity;

  public RiskAssessmentNextClickListener(RiskAssessmentActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    RiskAssessmentActivity.triggerExitDialog(activity);
  }
}
