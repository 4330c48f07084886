/*
 * Builds one RiskAssessmentFragment per entry in RiskAssessmentActivity.assessmentPages. Each
 * fragment gets its position, the total page count, and the title and data from that page's map as
 * arguments.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sollalia.ui.account.riskassessment.RiskAssessmentActivity;
import com.sollalia.ui.account.riskassessment.RiskAssessmentFragment;

import java.util.ArrayList;
import java.util.Map;

public final class RiskAssessmentPagerAdapter extends TabFragmentPagerAdapter {

  public RiskAssessmentPagerAdapter(RiskAssessmentActivity activity, FragmentManager fragmentHost) {
    super(fragmentHost);
  }

  @Override public final int getCount() {
    // The page count follows the static list, so changes to it show after the adapter is notified.
    return RiskAssessmentActivity.assessmentPages.size();
  }

  @Override
  public final Fragment getItem(int i) {
    Fragment fragment = new RiskAssessmentFragment();
    Bundle data = new Bundle();
    data.putInt("page_index", i);
    data.putInt("page_list_size", RiskAssessmentActivity.assessmentPages.size());
    // Every entry writes the same two keys, so only the entry visited last reaches the fragment; a
    // page map with one entry gives its key as the title and its list as the data.
    for (Map.Entry<String, ArrayList<String>> entry : RiskAssessmentActivity.assessmentPages.get(i)
        .entrySet()) {
      data.putString("risk_assessment_title", entry.getKey());
      data.putStringArrayList("risk_assessment_data", entry.getValue());
    }
    fragment.setArguments(data);
    return fragment;
  }
}
