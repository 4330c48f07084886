/*
 * Runnable that opens the context menu of the activity's city view, so the call can be posted
 * instead of made directly.
 */
package unnamed;

import com.sollalia.ui.account.payment.WithdrawActivity;

public final class WithdrawContextMenuTask implements Runnable {
    private WithdrawActivity mActivity;

    public WithdrawContextMenuTask(WithdrawActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void run() {
        WithdrawActivity.getCityView(this.mActivity).showContextMenu();
    }
}
