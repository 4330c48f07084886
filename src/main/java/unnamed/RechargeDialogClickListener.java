/*
 * Handles the buttons of a dialog on the invest screen: the positive button tracks a recharge
 * click and opens the recharge screen with the amount given at construction, and both the positive
 * and negative buttons dismiss the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollalia.common.EventsUtils$EventClicks;
import com.sollalia.ui.homepage.InvestActivity;
import com.sollalia.ui.homepage.RechargeActivity;

public final class RechargeDialogClickListener implements DialogInterface.OnClickListener {

    private InvestActivity activity;
    private double amount;

    public RechargeDialogClickListener(InvestActivity activity, double amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                //跳转充值，之后同样关闭对话框
                AppUtils.trackClick(EventsUtils$EventClicks.PAYMENT_RECHARGE);
                Intent intent = new Intent(activity, RechargeActivity.class);
                intent.putExtra("invest_recharge_amount", amount);
                activity.startActivity(intent);

            // The positive case has no break and falls through here, so the dialog is dismissed
            // after the recharge screen is started.
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;

        }
    }

}
