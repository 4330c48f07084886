/*
 * Passes every click, whatever the view, to the activity's static triggerExitDialog for the
 * activity given at construction.
 */
package unnamed;

import android.view.View;

import com.sollalia.ui.account.riskassessment.RiskAssessmentActivity;

/**
 * The click only triggers the exit dialog; no page change happens here.
 */
public final class RiskAssessmentBackClickListener implements View.OnClickListener {
  private RiskAssessmentActivity activity;

  public RiskAssessmentBackClickListener(RiskAssessmentActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    // A static call with the stored activity; nothing is kept here between clicks.
    RiskAssessmentActivity.triggerExitDialog(activity);
  }
}
