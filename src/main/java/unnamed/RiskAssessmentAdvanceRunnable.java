/*
 * Turns the risk-assessment questionnaire to the next page. It reads the fragment from the option
 * listener that posted it and asks the fragment's score listener for the page after its current
 * index, so index 3 leads to goToPage(4).
 */
package unnamed;

import com.sollalia.ui.account.riskassessment.RiskAssessmentFragment;

final class RiskAssessmentAdvanceRunnable implements Runnable {
  private RiskAssessmentOptionClickListener optionClickListener;

  RiskAssessmentAdvanceRunnable(RiskAssessmentOptionClickListener optionClickListener) {
    this.optionClickListener = optionClickListener;
  }

  @Override
  public final void run() {
    RiskAssessmentFragment.getScoreListener(optionClickListener.fragment)
        .goToPage(RiskAssessmentFragment.getPageIndex(optionClickListener.fragment) + 1);
  }
}
