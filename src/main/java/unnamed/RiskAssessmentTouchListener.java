/*
 * Blocks leftward swipes on the risk-assessment pager once its current index has reached maxIndex.
 * A down event records the start x, and later events compare the new x against it. When the motion
 * is leftward at that limit, the event is consumed; otherwise it is passed on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.sollalia.ui.account.riskassessment.RiskAssessmentActivity;

public final class RiskAssessmentTouchListener implements View.OnTouchListener {

  private RiskAssessmentActivity activity;

  private float downX;
  private float lastX;

  public RiskAssessmentTouchListener(RiskAssessmentActivity activity) {
    this.activity = activity;
  }

  @Override public final boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_CANCEL:
        lastX = event.getX();
        // 向左滑动且已到允许的最后一页时拦截
        if (lastX - downX < 0
            && RiskAssessmentActivity.getViewPager(activity).currentIndex == RiskAssessmentActivity.getViewPager(activity).maxIndex) {
          DebugLog.log("DirectionScrollViewPager", "向左滑动");
          return true;
        }
        // Moved to the current x so the next event is measured from here. It is not updated when
        // the event is consumed, so a longer leftward drag stays blocked.
        downX = event.getX();
        break;
      default:
        break;
    }
    // Returning false lets the pager handle the event as usual.
    return false;
  }
}
