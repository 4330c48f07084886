/*
 * Records an answer when the user taps an option on a risk-assessment page. It highlights the
 * tapped row, stores a letter for the fragment's page in the fragment's shared answer map, and
 * schedules a move to the next page. Submit is enabled once ten pages hold answers.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.sollalia.ui.account.riskassessment.RiskAssessmentFragment;

public final class RiskAssessmentOptionClickListener implements AdapterView.OnItemClickListener {
  /**
   * Package-private so RiskAssessmentAdvanceRunnable can reach the fragment when it runs.
   */
  final RiskAssessmentFragment fragment;

  private OptionListAdapter adapter;
  private Button submitButton;

  public RiskAssessmentOptionClickListener(RiskAssessmentFragment fragment,
                                           OptionListAdapter adapter,
                                           Button submitButton) {
    this.fragment = fragment;
    this.adapter = adapter;
    this.submitButton = submitButton;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    adapter.selectedPosition = position;
    adapter.notifyDataSetChanged();
    // Positions 0 to 4 map to letters A to E. Any other position stores nothing, but the page
    // still advances below.
    switch (position) {
      case 0:
        // Keyed by page index, so tapping again on the same page replaces its letter and the map
        // size counts answered pages, not taps.
        RiskAssessmentFragment.getAnswers().put(RiskAssessmentFragment.getPageIndex(fragment), "A");
        break;
      case 1:
        RiskAssessmentFragment.getAnswers().put(RiskAssessmentFragment.getPageIndex(fragment), "B");
        break;
      case 2:
        RiskAssessmentFragment.getAnswers().put(RiskAssessmentFragment.getPageIndex(fragment), "C");
        break;
      case 3:
        RiskAssessmentFragment.getAnswers().put(RiskAssessmentFragment.getPageIndex(fragment), "D");
        break;
      case 4:
        RiskAssessmentFragment.getAnswers().put(RiskAssessmentFragment.getPageIndex(fragment), "E");
        break;
      default:
        break;
    }
    // The page turns 500 ms after the tap, on the thread that created this Handler, whether or not
    // a letter was stored.
    new Handler().postDelayed(new RiskAssessmentAdvanceRunnable(this), 500L);
    // Needs exactly 10 distinct answered pages; nothing here disables the button again.
    if (RiskAssessmentFragment.getAnswers() != null
        && RiskAssessmentFragment.getAnswers().size() == 10) {
      submitButton.setEnabled(true);
    }
  }
}
