/*
 * Dialog button listener for MyPlansQueueDetailsActivity: only the positive button calls
 * requestDetails, and every button, positive or not, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.sollalia.ui.myplans.quota.MyPlansQueueDetailsActivity;

public final class CancelQueueDialogListener
        implements DialogInterface.OnClickListener {
    private MyPlansQueueDetailsActivity activity;

    public CancelQueueDialogListener(MyPlansQueueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Negative and neutral buttons skip the request but still reach the dismiss below.
        if(which == DialogInterface.BUTTON_POSITIVE) {
            MyPlansQueueDetailsActivity.requestDetails(activity);
        }
        dialog.dismiss();
    }
}
