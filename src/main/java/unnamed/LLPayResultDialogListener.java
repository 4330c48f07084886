/*
 * Handles the payment-result dialog's buttons: the positive button queries again with the
 * activity's transaction id, and any other button backs out of the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.sollalia.ui.account.payment.LLPayResultActivity;

public final class LLPayResultDialogListener implements DialogInterface.OnClickListener {
    private LLPayResultActivity activity;

    public LLPayResultDialogListener(LLPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE. Negative and neutral both fall to the else
        // branch, and each branch dismisses the dialog first.
        if (which == -1) {
            dialog.dismiss();
            LLPayResultActivity.queryResult(this.activity, LLPayResultActivity.getTransId(this.activity));
        } else {
            dialog.dismiss();
            this.activity.onBackPressed();
        }
    }
}
