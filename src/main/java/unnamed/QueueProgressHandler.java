/*
 * Animates a progress bar toward the target activity's percent, one step per message. Each message
 * adds the activity's progress step. Below the percent, the bar shows the truncated value and
 * message 1 is scheduled about 20 ms after this call began. At or above it, the bar gets the exact
 * percent and the weak reference is cleared, so later messages return early.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.sollalia.R;
import com.sollalia.ui.myplans.quota.MyPlansQueueDetailsActivity;

import java.lang.ref.WeakReference;

public final class QueueProgressHandler extends Handler {
    /**
     * Weak so the handler does not keep the activity alive; once it is collected or cleared,
     * messages are ignored.
     */
    private final WeakReference<MyPlansQueueDetailsActivity> activityRef;
    private float progress;
    private final ProgressBar progressBar;

    public QueueProgressHandler(MyPlansQueueDetailsActivity source
                    , MyPlansQueueDetailsActivity target) {
        activityRef = new WeakReference<MyPlansQueueDetailsActivity>(target);
        progress = 0.0f;
        // The bar is looked up on source, while the step and percent are read from target.
        progressBar = (ProgressBar) MyPlansQueueDetailsActivity
                .findPercentView(source, R.id.main_percent);
    }

    @Override
    public final void handleMessage(Message message) {
        MyPlansQueueDetailsActivity activity = activityRef.get();
        if(activity == null) return;
        long stamp = System.currentTimeMillis();
        progress += MyPlansQueueDetailsActivity.getProgressStep(activity);
        // Example: with step 2 and percent 7 the bar shows 2, 4 and 6, then 8 reaches 7 and the
        // bar is set to 7.
        if(progress >= MyPlansQueueDetailsActivity.getPercent(activity)) {
            progressBar.setProgress((int)MyPlansQueueDetailsActivity.getPercent(activity));
            activityRef.clear(); // release target reference
        } else {
            progressBar.setProgress((int)progress);
            // schedule the next step roughly every 20 ms
            MyPlansQueueDetailsActivity.getProgressHandler(activity).sendEmptyMessageDelayed(1, 20L -
                    (System.currentTimeMillis() - stamp));
        }
    }
}
