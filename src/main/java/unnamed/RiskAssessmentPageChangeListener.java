/*
 * Keeps the view pager's current index in step with the selected page. RiskAssessmentTouchListener
 * compares that index with maxIndex. The scroll and scroll-state callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.sollalia.ui.account.riskassessment.RiskAssessmentActivity;

public final class RiskAssessmentPageChangeListener implements ViewPager.OnPageChangeListener {
  private RiskAssessmentActivity activity;

  public RiskAssessmentPageChangeListener(RiskAssessmentActivity activity) {
    this.activity = activity;
  }

  @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public final void onPageSelected(int position) {
    RiskAssessmentActivity.getViewPager(activity).setCurrentIndex(position);
  }

  @Override public final void onPageScrollStateChanged(int state) {}
}
